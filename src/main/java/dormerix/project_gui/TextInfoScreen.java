/*
 * Shows a modal text popup over a dimmed screen and pauses the engine while it is open. Callers
 * set the text and size through SetString and SetStringSize. The yes button closes it and puts the
 * earlier pause state back.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;

public class TextInfoScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT = 200;
	protected static final int ID_BUTTON_YES	= 101;
	/**
	 * Pause state from before this popup opened, so closing does not unpause a game that was
	 * already paused.
	 */
	private boolean m_bWasPause;

	public TextInfoScreen() 
	{
		loadFromFile( "/popuptext_view.lrs" );
		bDrawParent = true;
		UIStaticText st = (UIStaticText)findByID( ID_STATIC_TEXT );
		st.setFontSize( 50 );
		st.setAlignment( 17 );
		m_bWasPause = CGEngine.m_bPause;
		CGEngine.m_bPause = true;
		m_nModalScreen = 2;
		
	}
	
	public void SetStringSize(float fS)
	{
		UIStaticText st = (UIStaticText)findByID( ID_STATIC_TEXT );
		st.setFontSize( fS );
	}
	
	public void SetString( String cs)
	{
		UIStaticText st = (UIStaticText)findByID( ID_STATIC_TEXT );
		st.setText(cs);
	}
	

	@Override
	public void drawBackground() {
		// semi-transparent black overlay
		long l_Clear = 150;
		// The shift is done on a long: 150 << 24 is 2516582400 (0x96000000), which would go past
		// the int range. The low 24 bits stay zero.
		long l_Color = l_Clear << 24;
		
		
		Graphic2D.ClearScreen(0,0,ApplicationData.screenWidth,ApplicationData.screenHeight, l_Color);
		
	}

	@Override
	public void onBack() {
		SetNextScreen(null);
		readyForClose = true;
		// Clears the pause only if this popup set it.
		if(!m_bWasPause)
			CGEngine.m_bPause = false;
	}

	@Override
	public boolean onTouchUpAction( int nID ) 
	{
		switch( nID )
		{
		  case ID_BUTTON_YES:
		  {
			 onBack();
		  }
		  return true;
		  
		  
		}

		// Only the yes button is handled.
		return false;
	}

}
