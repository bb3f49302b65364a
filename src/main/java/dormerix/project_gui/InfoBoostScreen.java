/*
 * Shows a modal pop-up describing one boost over its parent screen, which stays visible behind a
 * dimmed backdrop. The constructor takes a 1-based boost ID and fills in that boost's texture and
 * its translated header and description. The close button or back animates the pop-up out and
 * restarts the parent's in-animation.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class InfoBoostScreen extends UIScreen {

	protected final static int ID_IMAGE_BOOST = 64;
	protected final static int ID_BUTTON_CLOSE = 300;
	protected final static int ID_ST_BOOST_HEADER = 59;
	protected final static int ID_ST_BOOST_DESCRIPTION = 60;

	public InfoBoostScreen(int boostID) {

		loadFromFile("/boost_info_view.lrs");
		findByID(ID_BUTTON_CLOSE).SetChangeSizeOnSelect(1.2F);
		
		UIImage boost = ((UIImage) findByID(ID_IMAGE_BOOST));
		// boostID is 1-based, so boost ID 1 uses texture 0 and the text keys TID_POWERUP0 and
		// TID_POWERUP0_INFO.
		boost.setTexture(SelectBoostScreen.m_Textures[boostID-1]);
		
		m_nModalScreen = 1;
		bDrawParent = true;

		UIStaticText tf;

		tf = (UIStaticText) findByID(ID_ST_BOOST_HEADER);
		tf.setFontSize(34.0F);
		tf.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_POWERUP"+(boostID-1)));
		tf.setAlignment(3);

		tf = (UIStaticText) findByID(ID_ST_BOOST_DESCRIPTION);
		tf.setFontSize(30.0F);
		tf.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_POWERUP"+(boostID-1)+"_INFO"));
		tf.setAlignment(3);
	}
	
	@Override
	  public void drawBackground() {
	    // The high byte 0x96 is the alpha, giving a partly transparent black, and bDrawParent lets
	    // the parent show through beneath it.
	    long color = 0x96000000L;
	    Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, color);
	  }

	@Override
	public void onBack() {
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		// The parent must have been set by whoever opened this screen, because it is dereferenced
		// here.
		this.getParent().StartAnimationIn();
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		if (nID == ID_BUTTON_CLOSE) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
			onBack();
			return true;
		} else {
			return false;
		}
	}

}
