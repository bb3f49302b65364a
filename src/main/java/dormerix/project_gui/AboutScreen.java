/*
 * Shows the credits text in a clipped, non-interactive box that scrolls automatically each frame
 * by an amount tied to elapsed time. In game mode it fills the screen behind itself and hides
 * widget 1; otherwise it draws no backdrop and shows widget 1. The back button and onBack close it
 * with the exit animation after calling the parent's afterPause.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AboutScreen extends UIScreen 
{
	protected static final int ID_STATIC_TEXT = 200;
	protected static final int ID_BUTTON_BACK = 100;

	public AboutScreen()
	{
		loadFromFile("/credits_view.lrs");
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).setFontSize(26f);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,  "TID_CREDITS_TEXT"));
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetInteractive(false);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setAlignment(17);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setMultiLineScrollPos(-findByID(ID_STATIC_TEXT).getHeight()); 
		
		if (ApplicationData.isInGameMode())
			findByID(1).setVisible(false);
		else
			findByID(1).setVisible(true);
	}
	
	@Override
	public void drawBackground()
	{
		if (ApplicationData.isInGameMode())
		{
			long color = 0x96000000L;
			Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, color);
		}
	}
	
	@Override
	public void onBack()
	{
		// Assumes a parent is set; no fallback screen is created here.
		getParent().afterPause();
		
		UIScreen.SetNextScreen(null);
		
		StartAnimationOut();
		readyForClose = true;
	}
	
	@Override
	public boolean onTouchUpAction(int nID)
	{
		boolean ret = false;
		
		if (nID == ID_BUTTON_BACK)
		{
			ret = true;
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
			onBack();
		}
		return ret;
	}
	
	@Override
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		int moveCount = lifeTime/100;
		int moveX = (moveCount%8);
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).automateScroll((30.f*deltaTimeInMs)/1000);
	}
}
