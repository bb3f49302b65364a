package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Options;

/**
 * Shows the first logo splash on a white fill. After 1500 units of lifeTime it moves to
 * Logo2Screen with a transition to black, a touch skips ahead, and back quits the app.
 */
public class Logo1Screen extends UIScreen {

	public Logo1Screen() {
		super();

		loadFromFile("/logo1_view.lrs");

		SetTransition(eTransitionType_None, eTransitionType_Black, 400);

	}

	@Override
	public void onBack() {
		ApplicationData.quitApp();
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		// Nothing to implement

		return false;
	}

	@Override
	public void onUpdate(int delta) {
		super.onUpdate(delta);

		// The readyForClose check makes the switch to Logo2Screen happen only once.
		if (lifeTime > 1500.0f && !readyForClose) {

			// Disable all sounds if music is active
			if (ApplicationData.audioManager.isMusicActive()) {
				// When the audio manager reports music already active, both the music and sound
				// options are switched off.
				Options.MusicOnOff = false;
				Options.SoundOnOff = false;
			}

			SetNextScreen(new Logo2Screen());
			StartTransitionOut();
			StartAnimationOut();
			readyForClose = true;
		}
	}

	@Override
	public void paint() {

		// clear screen
		Graphic2D.SetColor(0xffffffff);
		Graphic2D
				.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);

		// draw components
		drawControlls();

		// draw transition
		drawTransition();
	}

	@Override
	public boolean keyTouchEvent(TouchCommand cmd) {
		// Skip ahead so the logo ends
		lifeTime += 3000.0f;

		return true;
	}
}
