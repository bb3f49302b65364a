/*
 * Shows a tutorial popup with scrollable text over a dimmed screen, pausing the engine while it is
 * open. SetString sets the text and shows the up and down arrow images only when the text needs
 * scrolling. The yes button closes it and puts the earlier pause state back.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;

public class TutorialInfoScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT = 200;
	protected static final int ID_BUTTON_YES	= 100;
	
	protected static final int ID_IMAGE_UP             = 110;
	protected static final int ID_IMAGE_DOWN           = 111;
	
	/**
	 * Pause state from before opening, so closing leaves a game that was already paused still
	 * paused.
	 */
	private boolean m_bWasPause;

	public TutorialInfoScreen(boolean bNextState, int nNextTime) 
	{
		loadFromFile( "/tutorial_view.lrs" );
		
		bDrawParent = true;
		UIStaticText st = (UIStaticText)findByID( ID_STATIC_TEXT );
		st.setFontSize( 40 );
		st.SetInteractive(true);
		st.SetClipping(true);
		st.setAlignment( 17 );

		
		// Saved before forcing pause, so that onBack can restore it.
		m_bWasPause = CGEngine.m_bPause;
		CGEngine.m_bPause = true;
		
	}
	
	public void SetStringSize(float fS)
	{
		UIStaticText st = (UIStaticText)findByID( ID_STATIC_TEXT );
		st.setFontSize( fS );
	}
	
	@Override
	public void drawBackground() {
		// semi-transparent black overlay
		long l_Clear = 150;
		// Computed as a long: 150 << 24 = 0x96000000, more than an int can hold.
		long l_Color = l_Clear << 24;
		
		
		Graphic2D.ClearScreen(0,0,ApplicationData.screenWidth,ApplicationData.screenHeight, l_Color);
		
	}
	
	/**
	 * The arrow visibility is worked out after setText, so it reflects the new text's length.
	 * Calling this again with shorter text hides the arrows again.
	 */
	public void SetString( String cs)
	{

		UIStaticText st = (UIStaticText)findByID( ID_STATIC_TEXT );
		st.setText(cs);
		
		if (st.isScrollersNeeded())
		{
			findByID( ID_IMAGE_UP  ).setVisible( true );
			findByID( ID_IMAGE_DOWN ).setVisible( true );
		}
		else
		{
			findByID( ID_IMAGE_UP  ).setVisible( false );
			findByID( ID_IMAGE_DOWN ).setVisible( false );
		}
		
	}
	
	@Override
	public void onBack() 
	{
		// Unpauses only when the engine was running before this popup opened.
		if(!m_bWasPause)
			CGEngine.m_bPause = false;
		SetNextScreen(null);
		readyForClose = true;
	}

	@Override
	public boolean onTouchUpAction(int nID) 
	{
		switch(nID)
		{
			case ID_BUTTON_YES:
			{
				onBack();
			}
			return true;
		}
		
		return false;
	}
}
