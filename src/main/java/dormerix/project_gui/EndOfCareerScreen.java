/*
 * Shows a result title and a scrollable end text, pausing the game engine as soon as it is built
 * and playing a medal sound. onBack does nothing, so the exit button is the only way out. That
 * button queues a new main menu with this screen as its parent, switches the application to
 * main-menu mode and closes with the exit animation. When focus comes back to this screen, the
 * application returns to game mode.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class EndOfCareerScreen extends UIScreen
{
	protected static final int ID_STATIC_TITLE		= 103;
	protected static final int ID_STATIC_DESC		= 102;
	
	protected static final int ID_BUTTON_EXIT		= 300;
	
	protected static final int ID_IMAGE_UP			= 70;
	protected static final int ID_IMAGE_DOWN		= 71;
	
	public EndOfCareerScreen()
	{
		// Pauses before the layout loads; the same flag is set again, along with the others, after
		// setup below.
		CGEngine.m_bPause = true;

		loadFromFile("/end_of_career_view.lrs");
		
		((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(36f);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,  "TID_RESULT_WIN"));
		
		((UIStaticText)findByID(ID_STATIC_DESC)).setFontSize(20f);
		((UIStaticText)findByID(ID_STATIC_DESC)).setAlignment(17);
		((UIStaticText)findByID(ID_STATIC_DESC)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,  "TID_ENDGAME"));
		
		((UIStaticText)findByID(ID_STATIC_DESC)).Scroll(-100000.0f);
		((UIStaticText)findByID(ID_STATIC_DESC)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_DESC)).SetInteractive(true);
		// Sets the arrows from whether the text overflows at all; onUpdate then refines them every
		// frame from the scroll limits.
		if (((UIStaticText)findByID(ID_STATIC_DESC)).isScrollersNeeded())
		{
			findByID(ID_IMAGE_UP).setVisible(true);
			findByID(ID_IMAGE_DOWN).setVisible(true);
		}
		else
		{
			findByID(ID_IMAGE_UP).setVisible(false);
			findByID(ID_IMAGE_DOWN).setVisible(false);
		}
		
		m_nModalScreen = 1;
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = true;
		bDrawParent = false;
		
		findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
		
		CGSoundSystem.Play(CGSoundSystemEnums.eMedal, false);
	}
	
	@Override
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		findByID(ID_IMAGE_UP).setVisible(!((UIStaticText)findByID(ID_STATIC_DESC)).isScrollMin());
		findByID(ID_IMAGE_DOWN).setVisible(!((UIStaticText)findByID(ID_STATIC_DESC)).isScrollMax());
	}
	
	@Override
	public void onFocusBack()
	{
		super.onFocusBack();
		ApplicationData.setGameMode();
	}
	
	@Override
	public void drawBackground()
	{
		long color = 0x96000000L;
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, color);
	}
	
	@Override
	public void onBack()
	{}

	@Override
	public boolean onTouchUpAction(int nID)
	{
		boolean ret = true;
		if (nID == ID_BUTTON_EXIT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
			UIScreen.SetNextScreen(new MainMenuScreen());
			// The new menu keeps this screen as its parent.
			UIScreen.GetNextScreen().setParent(this);
			
			ApplicationData.setMainMenuMode();
			
			CGEngine.m_bGameActive = false;
			
			readyForClose = true;
			StartAnimationOut();
		}
		else
			ret = false;
		return ret;
	}	
}
