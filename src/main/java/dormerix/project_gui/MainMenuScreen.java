/*
 * Main menu screen that loads its layout and starts menu music on construction, then maps button
 * releases to the next screen. Most buttons play a click, queue a child screen parented to this
 * menu, start the out-animation and set readyForClose. The system back key minimizes the app
 * instead, while a dedicated button goes through Back to an abort prompt.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

public class MainMenuScreen extends UIScreen
{
	protected static final int ID_BUTTON_1 = 120;
	protected static final int ID_BUTTON_2 = 121;
	protected static final int ID_BUTTON_3 = 122;
	protected static final int ID_BUTTON_4 = 123;
	protected static final int ID_BUTTON_5 = 124;
	protected static final int ID_BUTTON_6 = 125;

	protected static final int ID_STATIC_1 = 220;
	protected static final int ID_STATIC_2 = 221;
	protected static final int ID_STATIC_3 = 222;
	protected static final int ID_STATIC_4 = 223;

	public MainMenuScreen()
	{
		loadFromFile("/mainmenu_view.lrs");

		ApplicationData.PlayMusicMenu();
	}

	@Override
	public void drawBackground()
	{

	}

	@Override
	public void onBack()
	{
		ApplicationData.MinimizeApp();
	}

	/**
	 * Queues the abort prompt as a child of this menu, so it is reached only through a button;
	 * onBack minimizes the app instead.
	 */
	public void Back()
	{
		SetNextScreen(new AbortAppScreen());
		GetNextScreen().setParent(this);

		StartAnimationOut();

		readyForClose = true;

	}

	@Override
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);

	}

	@Override
	public void onExternalMethod(int nCommand)
	{

	}

	@Override
	public boolean onTouchUpAction(int nID)
	{
		boolean bHandled = true;

		if (nID == ID_BUTTON_1)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			// Starting play resets the level index to 0 and clears this menu's parent, unlike the
			// other buttons, which keep the menu as the parent of the new screen.
			CGEngine.m_nCurrentLevel = 0;

			setParent(null);
			SetNextScreen(new SelectWorldScreen());
			StartAnimationOut();

			readyForClose = true;

		}
		else if (nID == ID_BUTTON_2)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			SetNextScreen(new AchievementsScreen());
			GetNextScreen().setParent(this);
			StartAnimationOut();

			readyForClose = true;

		}
		else if (nID == ID_BUTTON_3)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			SetNextScreen(new OptionsScreen());
			GetNextScreen().setParent(this);

			StartAnimationOut();

			readyForClose = true;

		}
		else if (nID == ID_BUTTON_4)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
			Back();
		}
		else if (nID == ID_BUTTON_5)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			SetNextScreen(new SubHelp1Screen());
			GetNextScreen().setParent(this);

			StartAnimationOut();

			readyForClose = true;

		}
		else if (nID == ID_BUTTON_6)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			SetNextScreen(new ShopScreen());
			GetNextScreen().setParent(this);

			StartAnimationOut();

			readyForClose = true;

		}
		else
		{
			// Unknown IDs return false so the caller can treat the release as unhandled.
			bHandled = false;
		}

		return bHandled;
	}
}
