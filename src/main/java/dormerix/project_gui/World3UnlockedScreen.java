/*
 * Shows the world-unlocked announcement with its own layout file, as a modal screen that pauses
 * the game and plays a medal sound. The constructor sets up the scrolling description text and its
 * arrows. onUpdate keeps each arrow visible only while scrolling that way is still possible. The
 * exit button moves to the next level, rolling over into the next galaxy, switches to main-menu
 * mode and opens a SelectBoostScreen. Back has no effect.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class World3UnlockedScreen extends UIScreen
{
	protected static final int ID_IMAGE_UP             = 70;
	protected static final int ID_IMAGE_DOWN           = 71;
	
	protected static final int ID_STATIC_DESC          = 102;
	
	protected static final int ID_BUTTON_EXIT          = 300;
	
	public World3UnlockedScreen()
	{
		CGEngine.m_bPause = true;
		loadFromFile( "/world_unlocked_3.lrs" );

		( ( UIStaticText )findByID( ID_STATIC_DESC) ).setFontSize( 20 );
		( ( UIStaticText )findByID( ID_STATIC_DESC) ).setAlignment( 17 );

		
		( ( UIStaticText )findByID( ID_STATIC_DESC) ).setText(ApplicationData.lp.getTranslatedString( Options.languageID, "TID_WORLD_UNLOCK" ) );
		
		( ( UIStaticText )findByID( ID_STATIC_DESC) ).Scroll( -100000 );
		( ( UIStaticText )findByID( ID_STATIC_DESC) ).SetClipping(true);
		( ( UIStaticText )findByID( ID_STATIC_DESC) ).SetInteractive(true);
		
		// Initial arrow state only; onUpdate recomputes it each frame.
		if ( ( ( UIStaticText )findByID( ID_STATIC_DESC) ).isScrollersNeeded() )
		{
			findByID( ID_IMAGE_UP  ).setVisible( true  );
			findByID( ID_IMAGE_DOWN ).setVisible( true  );
		}
		else
		{
			findByID( ID_IMAGE_UP   ).setVisible( false );
			findByID( ID_IMAGE_DOWN ).setVisible( false  );
		}
		
		
		m_nModalScreen = 1;
		
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = true;
		bDrawParent = false;
		findByID( ID_BUTTON_EXIT ).SetChangeSizeOnSelect( 1.2f );
		
		CGSoundSystem.Play( CGSoundSystemEnums.eMedal, false );
	}

	@Override
	public void onUpdate( int deltaTimeInMs )
	{
		super.onUpdate( deltaTimeInMs );
		
		// Each arrow hides once the text reaches that end of its scroll range.
		findByID( ID_IMAGE_UP	).setVisible( ! ( ( UIStaticText )findByID( ID_STATIC_DESC) ).isScrollMin() );
		findByID( ID_IMAGE_DOWN	).setVisible( ! ( ( UIStaticText )findByID( ID_STATIC_DESC) ).isScrollMax() );
	}
	
	@Override
	public void onFocusBack()
	{
		super.onFocusBack( );

		// Switches the application back to game mode when focus returns here.
		ApplicationData.setGameMode();
		
	}

	@Override
	public void drawBackground()
	{
		// semi-transparent black overlay
		long l_Clear = 150;
		long l_Color = l_Clear << 24;

		// The fill colour 150 << 24 = 0x96000000 is built as a long so it does not go past the int
		// range.
		Graphic2D.ClearScreen(0,0,ApplicationData.screenWidth,ApplicationData.screenHeight, l_Color);
	}

	@Override
	public void onBack()
	{
		
		
	}

	@Override
	public boolean onTouchUpAction( int nID )
	{
		boolean bConsumed = true;
		
		switch( nID )
		{

		case ID_BUTTON_EXIT:
			
			CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );
			
			// Example: with the level at eLevelsPerWorld-1, it becomes eLevelsPerWorld, so it
			// resets to 0 and the galaxy advances by one.
			CGEngine.m_nCurrentLevel++;
			if ( CGEngine.m_nCurrentLevel >= CGEngine.eLevelsPerWorld )
			{
				CGEngine.m_nCurrentGalaxy++;
				CGEngine.m_nCurrentLevel = 0;
			}
			
			ApplicationData.setMainMenuMode();
				
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
				
			// Parent cleared so that closing proceeds to SelectBoostScreen.
			setParent( null );
				
			SetNextScreen( new SelectBoostScreen() );
			readyForClose  = true;
			StartAnimationOut();

			break;
		default:
			bConsumed = false;
			break;
		}
		
		
		return bConsumed;
	}
}
