/*
 * Builds the level grid for the galaxy held in CGEngine.m_nCurrentGalaxy, so that value must be
 * set before construction. The constructor loads that galaxy's layout, and UpdateInfo then locks
 * or unlocks each level button from career progress and sets its label and star images. Choosing a
 * level stores its index in CGEngine and hands over to SelectBoostScreen. Back returns to the
 * parent world screen, creating one if none is attached.
 */
package dormerix.project_gui;

import android.util.Log;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;

public class SelectLevelScreen extends UIScreen
{
	protected static final int ID_BUTTON_FIRST = 10;
	
	protected static final int ID_BUTTON_BACK = 300;
	
	/**
	 * Texture for unearned stars; the constructor replaces this initial instance with the loaded
	 * one.
	 */
	private CGTexture grayStarTexture = new CGTexture();
	
	public SelectLevelScreen()
	{
		loadProperLRS();
		
		for(int i = 0; i < CGEngine.eLevelsPerWorld; i++)
		{
			findByID(ID_BUTTON_FIRST+10*i).SetChangeSizeOnSelect(0.9f);
		}
		
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(0.9f);

		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = false;
		m_nModalScreen = 1;

		bDrawParent = false;
		
		grayStarTexture = TextureManager.CreateFilteredTexture("/menu/level_star_empty.png");
		
		UpdateInfo();
	}

	public void UpdateInfo()
	{
		// Global index of this galaxy's first level. Button i unlocks once the career adventure
		// level reaches nStartLevel+i, so the third button of galaxy index 1 needs
		// eLevelsPerWorld+2.
		int nStartLevel = CGEngine.m_nCurrentGalaxy*CGEngine.eLevelsPerWorld;
		for(int i = 0; i < CGEngine.eLevelsPerWorld; i++)
		{
			// Each level button has child widgets at its ID plus 1 to 5: three star images, the
			// label at +4, and at +5 an image that is hidden once the level is open.
			final int nID = ID_BUTTON_FIRST+i*10;
			findByID(nID).setActive(CGUserCareer.GetAdventureLevel() >= (nStartLevel+i));
			// An unlocked level is labelled galaxy-level counting from one, so galaxy index 1 with
			// i=2 reads "2-3". A locked level greys all three stars.
			if (findByID(nID).getActive())
			{
				((UIImage)findByID(nID+5)).setVisible(false);
				((UIStaticText) findByID(nID+4)).setAlignment(3);
				((UIStaticText) findByID(nID+4)).setFontSize(28.0f);
				
				((UIStaticText) findByID(nID+4)).setText(ApplicationData.defaultFont.encodeDynamicString((CGEngine.m_nCurrentGalaxy + 1) + "-" + (i+1)));
				
				// With zero stars all three images are greyed. With one or two stars only the
				// images past the earned count are greyed. With three stars all are shown.
				if(CGUserCareer.arrLevelStats[nStartLevel+i].m_nStars==0)
				{
					((UIImage)findByID(nID+1)).setTexture(grayStarTexture);
					((UIImage)findByID(nID+2)).setTexture(grayStarTexture);
					((UIImage)findByID(nID+3)).setTexture(grayStarTexture);
				}

				if(CGUserCareer.arrLevelStats[nStartLevel+i].m_nStars==1)
				{
					findByID(nID+1).setVisible(true);
					((UIImage)findByID(nID+2)).setTexture(grayStarTexture);
					((UIImage)findByID(nID+3)).setTexture(grayStarTexture);
				}
				else
				if(CGUserCareer.arrLevelStats[nStartLevel+i].m_nStars==2)
				{
					findByID(nID+1).setVisible(true);
					findByID(nID+2).setVisible(true);
					((UIImage)findByID(nID+3)).setTexture(grayStarTexture);
				}
				else
				if(CGUserCareer.arrLevelStats[nStartLevel+i].m_nStars==3)
				{
					findByID(nID+1).setVisible(true);
					findByID(nID+2).setVisible(true);
					findByID(nID+3).setVisible(true);
				}
			}
			else
			{
				((UIImage)findByID(nID+1)).setTexture(grayStarTexture);
				((UIImage)findByID(nID+2)).setTexture(grayStarTexture);
				((UIImage)findByID(nID+3)).setTexture(grayStarTexture);
			}
		}
	}

    public void drawBackground()
    {
    	Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, -2013265920L);
    }

	public void onBack()
	{
		// The level-pick path clears the parent, so this creates a SelectWorldScreen when needed
		// and getParent() below is not null.
		if (getParent() == null)
			setParent(new SelectWorldScreen());
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		getParent().StartAnimationIn();
	}

	public boolean onTouchUpAction(int nID)
	{
		switch (nID)
		{
			case ID_BUTTON_FIRST:
			case ID_BUTTON_FIRST+10:
			case ID_BUTTON_FIRST+20:
			case ID_BUTTON_FIRST+30:
			case ID_BUTTON_FIRST+40:
			case ID_BUTTON_FIRST+50:
			case ID_BUTTON_FIRST+60:
			case ID_BUTTON_FIRST+70:
			case ID_BUTTON_FIRST+80:
			case ID_BUTTON_FIRST+90:
			case ID_BUTTON_FIRST+100:
			case ID_BUTTON_FIRST+110:
			{
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

				// Button IDs 10 to 120 map to indices 0 to 11 within the grid, so ID 30 gives 2.
				// The galaxy itself stays in m_nCurrentGalaxy.
				CGEngine.m_nCurrentLevel = nID/10 - 1;
				
				Log.i("STARS", "nStartLevel in SelectLevelScreen: "+CGEngine.m_nCurrentLevel);

				// Drops the link to the world screen, so a later onBack on this instance builds a
				// new one.
				setParent(null);
				SetNextScreen(new SelectBoostScreen());
				readyForClose = true;
				StartAnimationOut();
				return true;
			}
			case ID_BUTTON_BACK:
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
				onBack();
				return true;
		}
		return false;
	}

	private void loadProperLRS()
	{	
		// The layout file follows the galaxy value. No layout is loaded for any other value.
		if(CGEngine.m_nCurrentGalaxy==CGEngine.eGameGalaxy_1) 
			loadFromFile("/level_select_view_1.lrs");
		else if(CGEngine.m_nCurrentGalaxy==CGEngine.eGameGalaxy_2)
			loadFromFile("/level_select_view_2.lrs");
		else if(CGEngine.m_nCurrentGalaxy==CGEngine.eGameGalaxy_3)
			loadFromFile("/level_select_view_3.lrs");
	}
}
