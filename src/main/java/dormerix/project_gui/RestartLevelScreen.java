/*
 * Confirmation popup for restarting the current level, using the same layout and overlay as the
 * quit prompt. Yes leaves game mode, clears the engine's active and pause flags, detaches this
 * popup from its parent and queues a LoadingScreen. No or the back key just close it.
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

public class RestartLevelScreen extends UIScreen
{
	protected static final int ID_BUTTON_YES = 100;

	protected static final int ID_BUTTON_NO = 101;
	protected static final int ID_STATIC_TEXT = 200;

	public RestartLevelScreen()
	{
		loadFromFile("/popup1_view.lrs");

		bDrawParent = true;

		UIStaticText st = (UIStaticText) findByID(ID_STATIC_TEXT);
		st.setFontSize(30);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_RESTART"));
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

		// CGEngine.m_nCurrentLevel and m_nCurrentGalaxy are left untouched here, so the
		// LoadingScreen sees the same indices as before.
		if (nID == ID_BUTTON_YES)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			ApplicationData.setMainMenuMode();

			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;

			// Clearing the parent matches the other paths that start a level: MainMenuScreen's
			// play button and SelectBoostScreen's Play.
			setParent(null);

			SetNextScreen(new LoadingScreen());

			StartAnimationOut();

			readyForClose = true;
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
