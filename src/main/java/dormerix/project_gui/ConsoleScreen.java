/*
 * Collects digit presses into a three-slot buffer and acts when the third digit arrives, flipping
 * engine flags or the static display counters. The slot index returns to 0 after every third
 * digit, whether or not the code matched anything. Codes 103, 104 and 200 to 225 are accepted but
 * change nothing.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

/******************************************************************
 * Console screen: three-digit codes toggle debug settings
 ******************************************************************/
public class ConsoleScreen extends UIScreen 
{
	protected static final int ID_BUTTON_BACK = 120;
	protected static final int ID_BUTTON_FIRSTDIGIT = 100;
	protected static final int ID_BUTTON_FIRSTDIGITTEXT = 200;
	
	public static int m_nShowMemory = 0;
	public static int m_nShowFPS = 0;
	public static int m_nShowVersion = 0;
	
	/**
	 * Holds the digits of the code being entered; m_nCodeIndex says which slot the next press
	 * fills, from 0 to 2.
	 */
	protected int[] m_arrCode=new int[3];
	protected int m_nCodeIndex = 0;
	
	public ConsoleScreen()
	{
		loadFromFile("/console_view.lrs");

		// Label IDs 200 to 209 carry the text for digit buttons 100 to 109.
		for (int i=0; i<10; i++)
		{
			((UIStaticText)findByID(i+ID_BUTTON_FIRSTDIGITTEXT)).setAlignment(3);
			((UIStaticText)findByID(i+ID_BUTTON_FIRSTDIGITTEXT)).setFontSize(40f);
			
			String text = ApplicationData.defaultFont.encodeDynamicString(""+i);
			((UIStaticText)findByID(i+ID_BUTTON_FIRSTDIGITTEXT)).setText(text);			
		}		
	}
		
	@Override
	public boolean onTouchUpAction(int nID)
	{
		boolean ret = true;

		if (nID == ID_BUTTON_BACK)
		{
			onBack();
		}
		else if (nID >= ID_BUTTON_FIRSTDIGIT && nID < ID_BUTTON_FIRSTDIGIT+10)
		{
			int nNumber = nID-ID_BUTTON_FIRSTDIGIT;
			m_arrCode[m_nCodeIndex] = nNumber;
			
			if (m_nCodeIndex == 2)
			{
				// E.g. pressing 9, 9, 8 gives 900+90+8 = 998, which flips m_nShowMemory between 0
				// and 1.
				int code = m_arrCode[0]*100+m_arrCode[1]*10+m_arrCode[2];
				if (code == 100)
				{
					CGEngine.m_bNoLifeLimit = !CGEngine.m_bNoLifeLimit;
					CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				}
				else if (code == 101)
				{
					CGEngine.m_bDisplayFPS = !CGEngine.m_bDisplayFPS;
					CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				}
				else if (code == 103)
				{
					// no action
				}
				else if (code == 104)
				{
					// no action
				}
				else if (code >= 200 && code <= 225)
				{
					// no action
				}
				else if (code == 998)
				{
					m_nShowMemory=1-m_nShowMemory;	
				}
				else if (code == 999)
				{
					m_nShowFPS=1-m_nShowFPS;
				}
				m_nCodeIndex = 0;
			}
			else
				m_nCodeIndex++;
		}
		else
			ret = false;
		return ret;
	}
	
	@Override
	public void onBack()
	{
		// Closes without an exit animation or sound.
		UIScreen.SetNextScreen(null);

		readyForClose = true;
	}
}
