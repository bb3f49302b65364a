/*
 * Shows a translated loading message while a map loads, spreading the load over frames with a
 * frame counter. It calls startLoading at tick 40, stepLoading at ticks 80, 120, 160 and 200, and
 * endLoading at tick 240, then closes. The map file comes from the current galaxy, so galaxy 0
 * loads "/map_1.lrs".
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;
import dormerix.system.Options;

public class LoadingScreen extends UIScreen {

	protected final static int ID_STATIC_TEXT = 200;

	int nTicker = 0;

	UIStaticText st = null;

	public LoadingScreen() {
		super();

		loadFromFile("/loading_view.lrs");

		ApplicationData.setMainMenuMode();

		st = (UIStaticText) findByID(ID_STATIC_TEXT);
		if (st != null) {
			st.setFontSize(36.0F);
			st.setAlignment(3);
			st.setText(ApplicationData.lp.getTranslatedString(
					Options.languageID, "TID_LOADING"));
		}
	}

	@Override
	public void onBack() { // Consumed
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		return false;
	}

	@Override
	public void onUpdate(int delta) {
		// super.onUpdate is not called, so lifeTime is advanced here. The ticker counts frames
		// rather than time, so the pace of loading depends on the frame rate.
		lifeTime += delta;
		nTicker++;

		if (nTicker == 20) {

		}

		// Loading is spread over several frames
		if (nTicker == 40) {
			ApplicationData.getGame().startLoading(
					"/map_" + (CGEngine.m_nCurrentGalaxy + 1) + ".lrs");
		} else if (nTicker == 80) {
			ApplicationData.getGame().stepLoading(
					"/map_" + (CGEngine.m_nCurrentGalaxy + 1) + ".lrs");
		} else if (nTicker == 120) {
			ApplicationData.getGame().stepLoading(
					"/map_" + (CGEngine.m_nCurrentGalaxy + 1) + ".lrs");
		} else if (nTicker == 160) {
			ApplicationData.getGame().stepLoading(
					"/map_" + (CGEngine.m_nCurrentGalaxy + 1) + ".lrs");
		} else if (nTicker == 200) {
			ApplicationData.getGame().stepLoading(
					"/map_" + (CGEngine.m_nCurrentGalaxy + 1) + ".lrs");
		} else if (nTicker == 240) {

			ApplicationData.getGame().endLoading(
					"/map_" + (CGEngine.m_nCurrentGalaxy + 1) + ".lrs");
			StartAnimationOut();
			readyForClose = true;
		}
	}
}
