/*
 * Shows the help text in a clipped, scrollable label. The up and down arrow images are refreshed
 * every frame to match the scroll position. Back animates out with no next screen set.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class SubHelp1Screen extends UIScreen
{
	protected static final int ID_STATIC_TEXT = 200;

	protected static final int ID_IMAGE_UP = 350;
	protected static final int ID_IMAGE_DOWN = 351;

	protected static final int ID_BUTTON_BACK = 103;
	
	public SubHelp1Screen()
	{
		loadFromFile("/help_view.lrs");
		
		((UIStaticText) findByID(ID_STATIC_TEXT)).setFontSize(30.0f);
		((UIStaticText) findByID(ID_STATIC_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_TEXT"));
		((UIStaticText) findByID(ID_STATIC_TEXT)).SetClipping(true);
		((UIStaticText) findByID(ID_STATIC_TEXT)).SetInteractive(true);
		((UIStaticText) findByID(ID_STATIC_TEXT)).setAlignment(17);
	}

	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		// At the top of the text the up arrow is hidden. At the bottom the down arrow is hidden.
		// When the text can move either way, both arrows show.
		findByID(ID_IMAGE_UP).setVisible(!((UIStaticText) findByID(ID_STATIC_TEXT)).isScrollMin());
		findByID(ID_IMAGE_DOWN).setVisible(!((UIStaticText) findByID(ID_STATIC_TEXT)).isScrollMax());
    }

    public void drawBackground()
    {
    }

	public void onBack()
	{
		SetNextScreen(null);
		StartAnimationOut();
		readyForClose = true;
	}

	public boolean onTouchUpAction(int nID)
	{
		switch (nID)
		{
			// The back button plays the back sound before closing. A direct onBack call closes
			// without a sound.
			case ID_BUTTON_BACK:
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
				onBack();
				return true;
		}
		return false;
	}
}
