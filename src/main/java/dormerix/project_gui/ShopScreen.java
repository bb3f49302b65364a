/*
 * Runs the shop for four power-ups, each with a level from 0 to 5 kept by PowerUpManager and
 * bought with career points. The constructor styles the layout labels once. UpdateInfo refreshes
 * the points total, every price, each buy button's enabled state and five level stars per
 * power-up, and it runs again after every purchase. Widgets for power-up i sit at a base ID plus
 * i. Info buttons open an InfoBoostScreen with this screen as its parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.PowerUpManager;
import dormerix.system.Options;

public class ShopScreen extends UIScreen
{
	protected static final int ID_STATIC_GOLD = 220;
	protected static final int ID_STATIC_PRIZE = 221;

	protected static final int ID_STATIC_TITLE = 210;
	protected static final int ID_STATIC_NAME = 211;
	protected static final int ID_STATIC_DESCRIPTION = 231;

	protected static final int ID_BUTTON_INFO1 = 321;
	protected static final int ID_BUTTON_INFO2 = 322;
	protected static final int ID_BUTTON_INFO3 = 323;
	protected static final int ID_BUTTON_INFO4 = 324;
	
	protected static final int ID_BUTTON_BUY = 311;

	protected static final int ID_BUTTON_BACK = 320;

	protected static final int ID_IMAGE_STAR = 131;
	
	/**
	 * Index 0 is used for stars already reached and index 1 for the rest.
	 */
	public CGTexture m_Textures[];
	
	/**
	 * Price of the next level, indexed by the current level. A power-up at level 2 costs 4000 to
	 * reach level 3, and the step from level 0 costs nothing.
	 */
	public static final int[] prizes = { 0, 800, 4000, 35000, 100000 };

	public ShopScreen()
	{
		loadFromFile("/shop_main.lrs");

		m_Textures = new CGTexture[2];
		m_Textures[0] = TextureManager.CreateFilteredTexture("/menu/ico_star_1.png");
		m_Textures[1] = TextureManager.CreateFilteredTexture("/menu/ico_star_1g.png");

		((UIStaticText) findByID(ID_STATIC_TITLE)).setAlignment(10);
		((UIStaticText) findByID(ID_STATIC_TITLE)).setFontSize(28.0f);
		((UIStaticText) findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SHOP"));

		((UIStaticText) findByID(ID_STATIC_GOLD)).setAlignment(6);
		((UIStaticText) findByID(ID_STATIC_GOLD)).setFontSize(30.0f);

		// Power-up i uses name label 211+i, price label 221+i and description label 231+i. The
		// names come from TID_POWERUP0 to TID_POWERUP3.
		for(int i = 0; i < 4; i++)
		{
			((UIStaticText) findByID(ID_STATIC_NAME+i)).setAlignment(6);
			((UIStaticText) findByID(ID_STATIC_NAME+i)).setFontSize(20.0f);
			((UIStaticText) findByID(ID_STATIC_NAME+i)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_POWERUP"+i));

			((UIStaticText) findByID(ID_STATIC_PRIZE+i)).setAlignment(10);
			((UIStaticText) findByID(ID_STATIC_PRIZE+i)).setFontSize(22.0f);

			((UIStaticText) findByID(ID_STATIC_DESCRIPTION+i)).setAlignment(3);
			((UIStaticText) findByID(ID_STATIC_DESCRIPTION+i)).setFontSize(20.0f);
	        // Descriptions are filled only when screenHeight is at least 320. Smaller screens keep
	        // whatever text the layout holds.
	        if (ApplicationData.screenHeight >= 320)
	        	((UIStaticText) findByID(ID_STATIC_DESCRIPTION+i)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_POWERUP"+i+"_DESC"));
		}

		UpdateInfo();
	}

	public void UpdateInfo()
	{
		// PowerUpManager.Init runs before the levels are read on each refresh.
		PowerUpManager.Init();
		((UIStaticText) findByID(ID_STATIC_GOLD)).setText(ApplicationData.defaultFont.encodeDynamicString(CGUserCareer.GetPoints() + ""));
		for(int i = 0; i < 4; i++)
		{
			((UIButton) findByID(ID_BUTTON_BUY+i)).setActive(false);
			if(PowerUpManager.GetLevel(i) < 5)
			{
				((UIStaticText) findByID(ID_STATIC_PRIZE+i)).setText(ApplicationData.defaultFont.encodeDynamicString(prizes[PowerUpManager.GetLevel(i)] + ""));
				if(CGUserCareer.GetPoints() >= prizes[PowerUpManager.GetLevel(i)])
					((UIButton) findByID(ID_BUTTON_BUY+i)).setActive(true);
			}
			else
				((UIStaticText) findByID(ID_STATIC_PRIZE+i)).setText(ApplicationData.defaultFont.encodeDynamicString("-"));
		
			// Star j is filled when the level exceeds j. Star IDs step by 10, so star 3 of
			// power-up 2 is 131+2+30 = 163.
			for(int j = 0; j < 5; j++)
			{
				if(PowerUpManager.GetLevel(i) > j)
					((UIImage) findByID(ID_IMAGE_STAR+i + 10*j)).setTexture(m_Textures[0]);
				else
					((UIImage) findByID(ID_IMAGE_STAR+i + 10*j)).setTexture(m_Textures[1]);
			}
		}
	}
	
	public void Buy(int id)
	{
		// Indexes prizes by the current level, so the level must be below 5. UpdateInfo enables
		// the buy button only in that range. The affordability check is repeated here, so nothing
		// is taken when points fall short.
		if(CGUserCareer.GetPoints() >= prizes[PowerUpManager.GetLevel(id)])
		{
			CGUserCareer.TakePoints(prizes[PowerUpManager.GetLevel(id)]);
			PowerUpManager.LevelUp(id);
		}
	}
	
	
    public void drawBackground()
    {
    }

    public void onUpdate(int deltaTimeInMs)
    {
    	super.onUpdate(deltaTimeInMs);

    	int nFrame = lifeTime/100;
		nFrame %= 8;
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
			case ID_BUTTON_BUY:
			case ID_BUTTON_BUY+1:
			case ID_BUTTON_BUY+2:
			case ID_BUTTON_BUY+3:
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				// Buttons 311 to 314 map to power-ups 0 to 3. UpdateInfo then redraws the prices,
				// stars and button states.
				Buy(nID-ID_BUTTON_BUY);
				UpdateInfo();
				return true;
			case ID_BUTTON_INFO1:
			case ID_BUTTON_INFO2:
			case ID_BUTTON_INFO3:
			case ID_BUTTON_INFO4:
			case ID_BUTTON_INFO4+1:
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				// IDs 321 to 325 pass 1 to 5 to InfoBoostScreen.
				SetNextScreen(new InfoBoostScreen(nID-320));
				GetNextScreen().setParent(this);
				readyForClose = true;
				StartAnimationOut();
				return true;
			case ID_BUTTON_BACK:
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
				onBack();
				return true;
		}
		return false;
	}
}
