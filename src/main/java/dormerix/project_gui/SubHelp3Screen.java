/*
 * Shows one page of a five-page power-up help viewer, with left and right buttons to step through
 * the pages. The constructor loads the layout, loads one texture per page, styles the two text
 * fields and then calls UpdateButtons to fill in page 0. Each touch on an arrow changes
 * m_nCurrentIndex and calls UpdateButtons again, which sets arrow visibility, translated title and
 * body, and the picture from that index. Back closes the screen, first giving it a HelpScreen
 * parent if it has none.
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

public class SubHelp3Screen extends UIScreen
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
	
	/**
	 * One texture per page, indexed the same way as m_nCurrentIndex.
	 */
	CGTexture[] m_Textures = null;
	
	/**
	 * Page count; it sizes m_Textures and bounds m_nCurrentIndex to 0..m_nSize-1.
	 */
	int m_nSize = 5;
	int m_nCurrentIndex = 0;

	public SubHelp3Screen()
	{
		loadFromFile( "/popuphelp_view.lrs" );

		//L O A D    T E X T U R E S	
		
		m_Textures = new CGTexture[m_nSize];
		
		// Page i uses the 1-based file number i+1, so with m_nSize 5 the files are powerup_1.png
		// through powerup_5.png.
		for( int i = 0 ; i < m_nSize ; i++ )
			m_Textures[ i ] = TextureManager.AddTexture( "/menu/powerup_" + (i+1) + ".png" );
		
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
	
		// Must run after the texture array is filled, because it reads
		// m_Textures[m_nCurrentIndex].
		UpdateButtons();
	}
	
	/**
	 * Hides the left arrow on page 0 and the right arrow on the last page (index 4 for five
	 * pages). The translation keys also use the 1-based number, so page 2 reads
	 * TID_HELP_POWERUP_3_NAME and TID_HELP_POWERUP_3_TEXT.
	 */
	public void UpdateButtons()
	{
		( findByID( ID_BUTTON_LEFT	) ).setVisible( m_nCurrentIndex > 0 );
		( findByID( ID_BUTTON_RIGHT	) ).setVisible( m_nCurrentIndex < m_nSize - 1 );

		( ( UIStaticText ) findByID( ID_STATIC_TITLE) ).setText( ApplicationData.lp.getTranslatedString( Options.languageID, "TID_HELP_POWERUP_" + (m_nCurrentIndex+1) + "_NAME" ) );
		( ( UIStaticText ) findByID( ID_STATIC_TEXT ) ).setText( ApplicationData.lp.getTranslatedString( Options.languageID, "TID_HELP_POWERUP_" + (m_nCurrentIndex+1) + "_TEXT" ) );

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
			// The same bounds that hide the arrows are checked again here. At a limit the touch is
			// not consumed and no sound plays.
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
			// Any other ID is reported as not handled.
			bConsumed = false;
			break;
		}
		
		
		return bConsumed;
	}
}
