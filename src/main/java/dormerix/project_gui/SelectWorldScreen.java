/*
 * Offers three galaxy buttons, with worlds 2 and 3 locked behind overlay images until the career
 * adventure level reaches 9 and 18. Choosing an open world writes the galaxy into
 * CGEngine.m_nCurrentGalaxy first, because the SelectLevelScreen constructor reads it to pick its
 * layout and unlocks. The level screen gets this screen as its parent, so its back action comes
 * back here and does not build a new world screen. Back builds a new MainMenuScreen and animates
 * to it.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class SelectWorldScreen extends UIScreen
{
	protected static final int ID_BUTTON_WORLD1 = 110;
	protected static final int ID_BUTTON_WORLD2 = 111;
	protected static final int ID_BUTTON_WORLD3 = 112;
	
	protected static final int ID_BUTTON_WORLD2_LOCKED = 251;
	protected static final int ID_BUTTON_WORLD3_LOCKED = 252;
	
	protected static final int ID_BUTTON_BACK = 300;
	
	protected static final int ID_STATIC_TEXT = 10;
	
	public SelectWorldScreen()
	{
		loadFromFile("/world_select_view.lrs");
		
		findByID(ID_BUTTON_WORLD1).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_WORLD2).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_WORLD3).SetChangeSizeOnSelect(1.2f);
		
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		
		// Both overlays start hidden and are shown below only for worlds that are still locked.
		findByID(ID_BUTTON_WORLD2_LOCKED).setVisible(false);
		findByID(ID_BUTTON_WORLD3_LOCKED).setVisible(false);

		m_nModalScreen = 1;
		
		// An adventure level of 10 opens world 2 but keeps world 3 locked. At 18 or above, both
		// are open.
		if(CGUserCareer.GetAdventureLevel() < 9)
		{
			findByID(ID_BUTTON_WORLD2).setActive(false);
			findByID(ID_BUTTON_WORLD2_LOCKED).setVisible(true);
		}
		if(CGUserCareer.GetAdventureLevel() < 18)
		{
			findByID(ID_BUTTON_WORLD3).setActive(false);
			findByID(ID_BUTTON_WORLD3_LOCKED).setVisible(true);
		}
		
		
		// The static text label shows the localised galaxy prompt, centred at 30 points.
		UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
		st.setFontSize(30.0f);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SELECT_GALAXY"));
		st.setAlignment(3);
	}

    public void drawBackground()
    {
    	Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, -2013265920L);
    }

	/**
	 * A new MainMenuScreen is made on each back action. It becomes the parent and animates in
	 * while this screen animates out.
	 */
	public void onBack()
	{		
		setParent(new MainMenuScreen());
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		getParent().StartAnimationIn();
	}

	public boolean onTouchUpAction(int nID)
	{
		switch (nID)
		{
			case ID_BUTTON_WORLD1:
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				CGEngine.m_nCurrentGalaxy = CGEngine.eGameGalaxy_1;
				
				// Setting the galaxy before this line matters, because the new screen reads it
				// during construction.
				SetNextScreen(new SelectLevelScreen());
				GetNextScreen().setParent(this);
				readyForClose = true;
				StartAnimationOut();
				return true;
			case ID_BUTTON_WORLD2:
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				CGEngine.m_nCurrentGalaxy = CGEngine.eGameGalaxy_2;
				
				SetNextScreen(new SelectLevelScreen());
				GetNextScreen().setParent(this);
				readyForClose = true;
				StartAnimationOut();
				return true;
			case ID_BUTTON_WORLD3:
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				CGEngine.m_nCurrentGalaxy = CGEngine.eGameGalaxy_3;
				
				SetNextScreen(new SelectLevelScreen());
				GetNextScreen().setParent(this);
				readyForClose = true;
				StartAnimationOut();
				return true;
			// Taps on lock overlays are left unhandled and return false, as unknown IDs do.
			case ID_BUTTON_WORLD2_LOCKED:
				return false;
			case ID_BUTTON_WORLD3_LOCKED:
				return false;
			case ID_BUTTON_BACK:
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
				onBack();
				return true;
		}
		return false;
	}

}
