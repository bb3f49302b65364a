/*
 * A hub with four titled buttons, each opening one of four sub-help screens, plus a back button.
 * Opening a sub-help screen queues it as the next screen with this hub as its parent and closes
 * the hub without an exit animation. Going back plays the exit animation and queues nothing. The
 * screen draws no backdrop of its own.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class HelpScreen extends UIScreen 
{
	protected static final int ID_BUTTON_1          = 112;
	protected static final int ID_BUTTON_2          = 113;
	protected static final int ID_BUTTON_3          = 114;
	protected static final int ID_BUTTON_4          = 115;
	protected static final int ID_BUTTON_BACK     	= 130;
	
	protected static final int ID_STATIC_1          = 212;
	protected static final int ID_STATIC_2          = 213;
	protected static final int ID_STATIC_3          = 214;
	protected static final int ID_STATIC_4          = 215;
	
	public HelpScreen()
	{
		loadFromFile("/mainhelp_view.lrs");

		((UIStaticText)findByID(ID_STATIC_1)).setFontSize(40f);
		((UIStaticText)findByID(ID_STATIC_1)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_1)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TITLE_HELP1"));
		((UIStaticText)findByID(ID_STATIC_2)).setFontSize(40f);
		((UIStaticText)findByID(ID_STATIC_2)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_2)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TITLE_HELP2"));
		((UIStaticText)findByID(ID_STATIC_3)).setFontSize(40f);
		((UIStaticText)findByID(ID_STATIC_3)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_3)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TITLE_HELP3"));
		((UIStaticText)findByID(ID_STATIC_4)).setFontSize(45f);
		((UIStaticText)findByID(ID_STATIC_4)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_4)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TITLE_HELP4"));
	}
	
	@Override
	public void onUpdate(int deltaTimeInMs)
	{
		// Adds nothing to the base update.
		super.onUpdate(deltaTimeInMs);
	}
	
	@Override
	public void drawBackground()
	{
	}
	
	@Override
	public void onBack()
	{
		// When the hub was opened without a parent, an options screen is created as the screen to
		// return to.
		if(getParent() == null)
		{
			setParent(new OptionsScreen());
		}
		
		UIScreen.SetNextScreen(null);
		
		StartAnimationOut();
		readyForClose = true;
	}

	@Override
	public boolean onTouchUpAction(int nID)
	{
		// Stays true for the back button and the four sub-help buttons; any other ID returns
		// false, so the touch is not treated as handled.
		boolean ret = true;
		if (nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
			onBack();
		}
		else if(nID == ID_BUTTON_1)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			UIScreen.SetNextScreen(new SubHelp1Screen());
			// Setting the parent right after SetNextScreen links the queued sub-help screen back
			// to this hub; each branch below repeats the same two steps.
			UIScreen.GetNextScreen().setParent(this);
			// Only readyForClose is set here, with no StartAnimationOut call, unlike onBack.
			readyForClose = true;
		}
		else if(nID == ID_BUTTON_2)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			UIScreen.SetNextScreen(new SubHelp2Screen());
			UIScreen.GetNextScreen().setParent(this);
			readyForClose = true;
		}
		else if(nID == ID_BUTTON_3)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			UIScreen.SetNextScreen(new SubHelp3Screen());
			UIScreen.GetNextScreen().setParent(this);
			readyForClose = true;
		}
		else if(nID == ID_BUTTON_4)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			UIScreen.SetNextScreen(new SubHelp4Screen());
			UIScreen.GetNextScreen().setParent(this);
			readyForClose = true;
		}
		else
			ret = false;
		return ret;
	}
}
