/*
 * Browses achievements one at a time: the left and right buttons step a wrapping index, and the
 * back button closes the screen. UpdateInfo is the one place that reads the index. It rebuilds the
 * position label, looks up the title and long description by appending the index to translation
 * keys, shows the completed icon only when that achievement is done, and fills the counter text.
 * Each frame, onUpdate shows the up and down arrows only while the description can still scroll in
 * that direction.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AchievementsScreen extends UIScreen
{
	protected static final int ID_IMAGE_ICON_GRAY	= 6;
	protected static final int ID_IMAGE_ICON		= 8;
	protected static final int ID_BUTTON_BACK		= 300;
	protected static final int ID_BUTTON_LEFT		= 40;
	protected static final int ID_BUTTON_RIGHT		= 50;
	protected static final int ID_STATIC_DESCRIPTION= 11;
	protected static final int ID_STATIC_TITLE		= 12;
	protected static final int ID_STATIC_NUMBER		= 13;
	protected static final int ID_STATIC_COUNTER	= 14;
	
	protected static final int ID_IMAGE_UP			= 70;
	protected static final int ID_IMAGE_DOWN		= 71;
	
	/**
	 * Zero-based index of the achievement on display, shared by the button handlers and
	 * UpdateInfo.
	 */
	protected int m_nValue = 0;
	
	public AchievementsScreen()
	{
		loadFromFile("/achievements_view.lrs");
		
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_LEFT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RIGHT).SetChangeSizeOnSelect(1.2f);
		
		((UIStaticText)findByID(ID_STATIC_NUMBER)).setFontSize(24f);
		((UIStaticText)findByID(ID_STATIC_NUMBER)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_COUNTER)).setFontSize(24f);
		((UIStaticText)findByID(ID_STATIC_COUNTER)).setAlignment(3);
		
		((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(28f);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,  "TID_ACHIEVEMENTS"));
		
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).Scroll(-100000.0f);
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).SetInteractive(true);
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).setFontSize(26f);
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).setAlignment(3);
		
		m_nModalScreen = 1;
		
		// Fills every label for index 0, so the screen is complete before its first frame.
		UpdateInfo();
	}
	
	protected void UpdateInfo() 
	{
		// The counter is one-based, so index 0 shows "1/48".
		String info = (m_nValue+1) + "/" + CGAchievements.eMaxAchievements;
		// Numbers go through the font's dynamic-string encoding before display, and so does the
		// counter text below.
		info = ApplicationData.getFontByID(0).encodeDynamicString(info);
		((UIStaticText)findByID(ID_STATIC_NUMBER)).setText(info);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,  "TID_ACHIEVEMENT_HEADER_"+m_nValue));
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,  "TID_ACHIEVEMENT_LONG_DESCRIPTION_"+m_nValue));
		
		if (CGAchievements.isAchievementCompleted(m_nValue))
			((UIImage)findByID(ID_IMAGE_ICON)).setVisible(true);
		else
			((UIImage)findByID(ID_IMAGE_ICON)).setVisible(false);
		
		((UIStaticText)findByID(ID_STATIC_COUNTER)).setText(ApplicationData.getFontByID(0).encodeDynamicString(CGAchievements.GetCounter(m_nValue)));
	}

	@Override
	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	@Override
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		findByID(ID_IMAGE_UP).setVisible(!((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).isScrollMin());
		findByID(ID_IMAGE_DOWN).setVisible(!((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).isScrollMax());
	}
	
	@Override
	public void onBack()
	{
		if(getParent() == null)
		{
			setParent(new MainMenuScreen());
		}
		
		UIScreen.SetNextScreen(null);
		
		readyForClose = true;
		StartAnimationOut();
		// The parent, which may be the fallback main menu created above, runs its entry animation
		// as this screen leaves.
		getParent().StartAnimationIn();
	}
	
	@Override
	public boolean onTouchUpAction(int nID)
	{
		// Starts true and is cleared only for IDs that no branch handles, telling the caller
		// whether the touch was consumed.
		boolean ret = true;
		
		if (nID == ID_BUTTON_LEFT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			m_nValue--;
			// Wraps below zero to 47, e.g. pressing left at index 0 shows index 47.
			if (m_nValue < 0)
				m_nValue = 47;
			UpdateInfo();
		}
		else if (nID == ID_BUTTON_RIGHT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			m_nValue++;
			// Wraps past the last index back to 0.
			if (m_nValue >= CGAchievements.eMaxAchievements)
				m_nValue = 0;
			UpdateInfo();
		}
		else if (nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
			onBack();
		}
		else
		{
			ret = false;
		}
			
		return ret;
	}
}
