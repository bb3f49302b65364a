/*
 * Confirmation popup for leaving a level, drawn with a translucent black overlay. Yes switches to
 * main menu mode, queues a MainMenuScreen and clears the engine's active and pause flags. No or
 * the back key close the popup with no next screen.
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

public class QuitLevelScreen extends UIScreen
{
	protected static final int ID_BUTTON_YES = 100;

	protected static final int ID_BUTTON_NO = 101;
	protected static final int ID_STATIC_TEXT = 200;

	public QuitLevelScreen()
	{
		loadFromFile("/popup1_view.lrs");

		bDrawParent = true;

		// Shares popup1_view.lrs with the reset and restart prompts; only the text key differs.
		UIStaticText st = (UIStaticText) findByID(ID_STATIC_TEXT);
		st.setFontSize(30);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_QUIT"));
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
		SetNextScreen(null);

		StartAnimationOut();

		readyForClose = true;
	}

	@Override
	public boolean onTouchUpAction(int nID)
	{
		boolean bHandled = true;

		if (nID == ID_BUTTON_YES)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			readyForClose = true;

			ApplicationData.setMainMenuMode();

			SetNextScreen(new MainMenuScreen());

			StartAnimationOut();

			readyForClose = true;

			// The engine flags are cleared after the menu is queued, and the early return skips
			// the bHandled path.
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
			return true;
		}
		else if (nID == ID_BUTTON_NO)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
			onBack();
		}
		else
		{
			bHandled = false;
		}

		return bHandled;
	}
}
