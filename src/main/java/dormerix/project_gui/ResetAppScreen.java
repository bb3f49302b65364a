/*
 * Confirmation popup for erasing progress, opened from OptionsScreen with that screen as its
 * parent. Yes resets the user career and achievements, then both Yes and No close through onBack.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class ResetAppScreen extends UIScreen
{
	protected static final int ID_BUTTON_YES = 100;
	protected static final int ID_BUTTON_NO = 101;
	protected static final int ID_STATIC_TEXT = 200;

	public ResetAppScreen()
	{
		loadFromFile("/popup1_view.lrs");

		bDrawParent = true;

		UIStaticText st = (UIStaticText) findByID(ID_STATIC_TEXT);
		st.setFontSize(30);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_RESETGAME"));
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
		// getParent() must be set before this runs. The parent's afterPause re-syncs its
		// checkboxes, and it is called before the close starts.
		getParent().afterPause();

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

			// Career and achievements are reset together, with no undo path in this screen.
			CGUserCareer.Reset();
			CGAchievements.Reset();

			onBack();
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
