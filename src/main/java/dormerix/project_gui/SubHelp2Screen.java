/*
 * Pages through seven platform help entries, each with an image, a title and body text.
 * m_nCurrentIndex holds the page, from 0 to 6. The left and right buttons step it and call
 * UpdateButtons, which reloads that page's localised strings and texture and hides the arrow at
 * either end. Back attaches a new HelpScreen as parent if none is set.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class SubHelp2Screen extends UIScreen
{
	protected static final int ID_BUTTON_BACK = 101;
	
	protected static final int ID_BUTTON_LEFT = 102;
	protected static final int ID_BUTTON_RIGHT = 103;

	protected static final int ID_IMAGE_IMAGE = 300;
	
	protected static final int ID_IMAGE_UP = 320;
	protected static final int ID_IMAGE_DOWN = 321;
	
	protected static final int ID_STATIC_TITLE = 200;
	protected static final int ID_STATIC_TEXT = 201;
	
	/**
	 * One texture per page, loaded from platform_1 to platform_7.
	 */
	CGTexture[] m_Textures = null;
	/**
	 * Page count. The texture array size, the right-arrow limit and the string keys all follow it.
	 */
	int m_nSize = 7;
	int m_nCurrentIndex = 0;
	
	public SubHelp2Screen()
	{
		loadFromFile("/popuphelp_view.lrs");
		
		m_Textures = new CGTexture[m_nSize];
        for (int i=0; i<m_nSize; i++)
        	m_Textures[i] = TextureManager.AddTexture("/menu/platform_" + (i+1) + ".png");

        m_nCurrentIndex = 0;
		
		((UIStaticText) findByID(ID_STATIC_TITLE)).setFontSize(50.0f);
		((UIStaticText) findByID(ID_STATIC_TITLE)).SetClipping(true);
		((UIStaticText) findByID(ID_STATIC_TITLE)).SetInteractive(true);
		((UIStaticText) findByID(ID_STATIC_TITLE)).setAlignment(3);

		((UIStaticText) findByID(ID_STATIC_TEXT)).setFontSize(38.0f);
		((UIStaticText) findByID(ID_STATIC_TEXT)).SetClipping(true);
		((UIStaticText) findByID(ID_STATIC_TEXT)).SetInteractive(true);
		((UIStaticText) findByID(ID_STATIC_TEXT)).setAlignment(3);

		UpdateButtons();
	}

	/**
	 * Page index 2 reads the keys TID_HELP_PLATFORM_3_NAME and TID_HELP_PLATFORM_3_TEXT and shows
	 * texture platform_3.
	 */
	public void UpdateButtons()
	{		
		// Left is hidden on the first page and right on the last, so the pager never steps past 0
		// or 6.
		findByID(ID_BUTTON_LEFT).setVisible(m_nCurrentIndex>0);
		findByID(ID_BUTTON_RIGHT).setVisible(m_nCurrentIndex<m_nSize-1);
		
		((UIStaticText) findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_PLATFORM_"+(m_nCurrentIndex+1)+"_NAME"));
		((UIStaticText) findByID(ID_STATIC_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_PLATFORM_"+(m_nCurrentIndex+1)+"_TEXT"));
		((UIImage) findByID(ID_IMAGE_IMAGE)).setTexture(m_Textures[m_nCurrentIndex]);	
	}
		
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
    }

    public void drawBackground()
    {
    }

	public void onBack()
	{
		// Without a parent, a new HelpScreen is attached as the screen to return to.
		if (getParent()==null)
			setParent(new HelpScreen());
		SetNextScreen(null);
		readyForClose = true;
	}

	public boolean onTouchUpAction(int nID)
	{
		switch (nID)
		{
			case ID_BUTTON_BACK:
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
				onBack();
				return true;
			case ID_BUTTON_LEFT:
				// A tap at the first page is ignored and returns false. The right button does the
				// same at the last page.
				if(m_nCurrentIndex>0)
				{
					CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
					m_nCurrentIndex--;
					UpdateButtons();
				}
				else
					return false;
				return true;
			case ID_BUTTON_RIGHT:
				if(m_nCurrentIndex<m_nSize-1)
				{
					CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
					m_nCurrentIndex++;
					UpdateButtons();
				}
				else
					return false;
				return true;
		}
		return false;
	}
}
