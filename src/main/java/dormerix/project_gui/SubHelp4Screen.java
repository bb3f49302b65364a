/*
 * Shows a single help page, with a picture and translated title and body text, in the same layout
 * as the power-up viewer. It keeps the page and arrow logic, but m_nSize is 1, so it only ever
 * shows index 0. The constructor loads the one texture, styles both text fields and calls
 * UpdateButtons. Back closes the screen, first giving it a HelpScreen parent if it has none.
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

public class SubHelp4Screen extends UIScreen
{
	protected static final int ID_IMAGE_UP		= 320;
	protected static final int	ID_IMAGE_DOWN		= 321;
	
	protected static final int	ID_IMAGE_IMAGE		= 300;

	// id's
	protected static final int	ID_BUTTON_BACK		= 101;
	protected static final int	ID_BUTTON_LEFT		= 102;
	protected static final int	ID_BUTTON_RIGHT		= 103;

	protected static final int	ID_STATIC_TITLE		= 200;
	protected static final int	ID_STATIC_TEXT		= 201;
	
	CGTexture[] m_Textures = null;
	
	/**
	 * With one page, m_nCurrentIndex can only be 0.
	 */
	int m_nSize = 1;
	int m_nCurrentIndex = 0;

	public SubHelp4Screen()
	{
		loadFromFile( "/popuphelp_view.lrs" );

		//L O A D    T E X T U R E S	
		
		m_Textures = new CGTexture[m_nSize];
		
		// The only slot in the one-element array.
		m_Textures[ 0 ] = TextureManager.AddTexture( "/menu/red_frog.png" );
		
		//M E N U	I T E M S
		m_nCurrentIndex = 0;
		
		{
			UIStaticText text = (UIStaticText)findByID( ID_STATIC_TITLE );
			text.setFontSize( 50 );
			text.SetClipping( true );
			text.SetInteractive( true );
			text.setAlignment( 3 );
		}
		
		{
			UIStaticText text = (UIStaticText)findByID( ID_STATIC_TEXT );
			text.setFontSize( 38 );
			text.SetClipping( true );
			text.SetInteractive( true );
			text.setAlignment( 3 );
		}
	
		// Must run after m_Textures[0] is set, because UpdateButtons reads it.
		UpdateButtons();
	}
	
	/**
	 * With m_nSize 1, both checks are false (0 > 0 and 0 < 0), so both arrows stay hidden. The
	 * text keys are fixed and do not depend on the index.
	 */
	public void UpdateButtons()
	{
		( findByID( ID_BUTTON_LEFT	) ).setVisible( m_nCurrentIndex > 0 );
		( findByID( ID_BUTTON_RIGHT	) ).setVisible( m_nCurrentIndex < m_nSize - 1 );

		( ( UIStaticText ) findByID( ID_STATIC_TITLE) ).setText( ApplicationData.lp.getTranslatedString( Options.languageID, "TID_HELP_ENEMY_2_NAME" ) );
		( ( UIStaticText ) findByID( ID_STATIC_TEXT ) ).setText( ApplicationData.lp.getTranslatedString( Options.languageID, "TID_HELP_ENEMY_2_TEXT" ) );

		( ( UIImage ) findByID( ID_IMAGE_IMAGE) ).setTexture( m_Textures[ m_nCurrentIndex ] );
	}
	
	@Override
	public void onUpdate( int deltaTimeInMs )
	{
		super.onUpdate( deltaTimeInMs );
	}
	
	@Override
	public void drawBackground()
	{

	}

	@Override
	public void onBack()
	{
		// Makes sure a parent exists before the screen is marked to close with no next screen.
		if ( getParent() == null )
			setParent( new HelpScreen() );
		SetNextScreen( null );
		readyForClose = true;
	}

	@Override
	public boolean onTouchUpAction( int nID )
	{
		boolean bConsumed = true;
		
		switch( nID )
		{
		case ID_BUTTON_BACK:
			
			CGSoundSystem.Play( CGSoundSystemEnums.eMenu2, false );
			onBack();
			
			break;
		case ID_BUTTON_LEFT:
			// With index 0 and size 1, this branch and the right-arrow branch both fail, so arrow
			// touches return false.
			if ( m_nCurrentIndex > 0 )
			{
				CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );
				m_nCurrentIndex--;
				UpdateButtons();
			}
			else
				bConsumed = false;
			break;
		case ID_BUTTON_RIGHT:
			if ( m_nCurrentIndex < m_nSize - 1)
			{
				CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );
				m_nCurrentIndex++;
				UpdateButtons();
			}
			else
				bConsumed = false;
			break;
		default:
			// Unlisted IDs are left unconsumed.
			bConsumed = false;
			break;
		}
		
		
		return bConsumed;
	}
}
