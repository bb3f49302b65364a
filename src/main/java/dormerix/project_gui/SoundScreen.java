/*
 * Asks once whether to enable audio, and both answers lead to SplashScreen with a black
 * transition. Yes turns music and sound on at half volume, requests audio focus and starts the
 * menu music. No, and the back action, turn both off.
 */
package dormerix.project_gui;

import android.annotation.SuppressLint;
import android.media.AudioManager;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class SoundScreen extends UIScreen
{
	protected final static int ID_BUTTON_YES = 100;
	protected final static int ID_BUTTON_NO = 101;

	public SoundScreen()
	{	
		loadFromFile("/sound_view.lrs");
		
		SetTransition(eTransitionType_Black, eTransitionType_Black, 300);
	}

	public void onBack()
	{
		ButtonNo();
	}
	
	void ButtonNo()
	{
		Options.MusicOnOff = false;
		Options.SoundOnOff = false;
		SetNextScreen(new SplashScreen());
		StartTransitionOut();
		StartAnimationOut();
		readyForClose = true;
	}

    public void drawBackground()
    {	
    	Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, -16777216L);
    }

	@SuppressLint("NewApi")
	public boolean onTouchUpAction(int nID)
	{   
		switch (nID)
		{
			case ID_BUTTON_YES:
			{
				Options.MusicOnOff = true;
				Options.SoundOnOff = true;
				// Checked before the volume is overwritten. A stored music volume of zero resets
				// CGSoundSystem.musicID to -1.
				if(Options.MusicVolume == 0.0f)
					CGSoundSystem.musicID = -1;
				
				Options.MusicVolume = 0.5f;
				Options.SoundVolume = 0.5f;
				
				// Sound is already on at this point, so the confirm click is audible.
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

				// music stream, permanent focus gain
				ApplicationData.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

				ApplicationData.PlayMusicMenu();

				SetNextScreen(new SplashScreen());
				StartTransitionOut();
				StartAnimationOut();
				readyForClose = true;
				return true;
			}
			case ID_BUTTON_NO:
				ButtonNo();
				return true;
		}

		return false;
	}
}
