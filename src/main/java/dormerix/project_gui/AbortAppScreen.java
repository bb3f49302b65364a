/*
 * Shows a yes/no popup asking whether to leave the application, drawn over its parent behind a
 * full-screen fill from drawBackground. The yes button plays a sound and quits through the
 * application object. The no button routes through onBack, which closes the popup with its exit
 * animation and queues no next screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AbortAppScreen extends UIScreen
{
	protected static final int ID_BUTTON_YES   	     = 100;
	protected static final int ID_BUTTON_NO          = 101;
	
	protected static final int ID_STATIC_TEXT        = 200;
	
	public AbortAppScreen()
	{
		loadFromFile("/popup1_view.lrs");
		bDrawParent = true;
		
		UIStaticText st = (UIStaticText) findByID(ID_STATIC_TEXT);
		st.setFontSize(30.f);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_EXIT"));
		
		st.setAlignment(17);
	}
	
	@Override
	public void drawBackground()
	{
		long color = 0x96000000L;
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, color);
	}
	
	@Override
	public void onBack()
	{
		// When the popup was opened without a parent, a fresh main menu becomes the parent, so
		// closing always leaves a screen to return to.
		if(getParent() == null)
			setParent(new MainMenuScreen());
		
		UIScreen.SetNextScreen(null);
		
		readyForClose = true;
		StartAnimationOut();
	}

	@Override
	public boolean onTouchUpAction(int nID)
	{
		boolean ret = false;
		if (nID == ID_BUTTON_YES)
		{
			ret = true;
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			ApplicationData.getApplicationData().quitApp();
		}
		else if (nID == ID_BUTTON_NO)
		{
			ret = true;
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
			onBack();
		}
		
		return ret;
	}
}
