/*
 * Overlays the game as a pause menu. The constructor records the engine's pause flag and then
 * forces pause on. Button 2 and back resume play by clearing pause and marking the game active.
 * Buttons 1, 3 and 4 open the restart, options and quit screens, each with this screen as its
 * parent. Whenever focus comes back from one of those screens, the app is put back into game mode.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

public class LevelPauseScreen extends UIScreen {

	protected final static int ID_BUTTON_1 = 125;
	protected final static int ID_BUTTON_2 = 126;
	protected final static int ID_BUTTON_3 = 127;
	protected final static int ID_BUTTON_4 = 128;

	/**
	 * Holds the pause state as it was before the constructor forced it on.
	 */
	private boolean m_bWasPause;

	public LevelPauseScreen() {
		super();

		loadFromFile("/pause_view.lrs");
		m_bWasPause = CGEngine.m_bPause;
		CGEngine.m_bPause = true;

		bDrawParent = true;
	}

	@Override
	public void drawBackground() {
		long color = 0x96000000L;
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth,
				ApplicationData.screenHeight, color);
	}

	@Override
	public void onFocusBack() {
		super.onFocusBack();
		// Returning from a child screen such as options switches the app back to game mode.
		ApplicationData.setGameMode();
	}

	@Override
	public void onBack() {
		SetNextScreen(null);
		// Resuming clears pause and reactivates the game no matter what m_bWasPause recorded.
		CGEngine.m_bPause = false;
		CGEngine.m_bGameActive = true;
		StartAnimationOut();
		readyForClose = true;
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		if (nID == ID_BUTTON_4) // Quit level
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
			// Each child screen gets this screen as its parent, so it can hand focus back here
			// when it closes.
			SetNextScreen(new QuitLevelScreen());
			GetNextScreen().setParent(this);
			StartAnimationOut();
			readyForClose = true;
			return true;
		}

		if (nID == ID_BUTTON_3) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			SetNextScreen(new OptionsScreen());
			GetNextScreen().setParent(this);
			StartAnimationOut();
			readyForClose = true;
			return true;
		}

		if (nID == ID_BUTTON_1) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			SetNextScreen(new RestartLevelScreen());
			GetNextScreen().setParent(this);
			StartAnimationOut();
			readyForClose = true;
			return true;
		}

		if (nID == ID_BUTTON_2) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			return true;
		}

		return false;
	}

}
