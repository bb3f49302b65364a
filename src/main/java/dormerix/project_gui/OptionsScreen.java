/*
 * Options screen with music and sound mute checkboxes plus About and Reset buttons, used both from
 * the menu and during play. The static Options fields hold the settings: afterPause copies them
 * into the checkboxes, and a touch-down on a checkbox writes back, either stopping music or
 * restarting menu music and requesting audio focus. In game mode the screen draws a dim overlay
 * and hides the reset controls and widget 1, and the volume sliders are hidden in every mode.
 */
package dormerix.project_gui;

import android.annotation.SuppressLint;
import android.media.AudioManager;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UISlider;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class OptionsScreen extends UIScreen
{
	protected static final int ID_CHECK_MUSIC = 102;
	protected static final int ID_CHECK_SOUND = 103;
	protected static final int ID_SLIDER_MUSIC = 105;
	protected static final int ID_SLIDER_SOUND = 106;
	protected static final int ID_BUTTON_ABOUT = 112;
	protected static final int ID_BUTTON_RESET = 114;

	protected static final int ID_BUTTON_BACK = 130;

	protected static final int ID_STATIC_ABOUT = 212;
	protected static final int ID_STATIC_RESET = 214;

	public OptionsScreen()
	{
		loadFromFile("/options_view.lrs");

		((UIStaticText) findByID(ID_STATIC_ABOUT)).setAlignment(3);
		((UIStaticText) findByID(ID_STATIC_ABOUT)).setFontSize(30);
		((UIStaticText) findByID(ID_STATIC_ABOUT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CREDITS"));

		((UIStaticText) findByID(ID_STATIC_RESET)).setAlignment(3);
		((UIStaticText) findByID(ID_STATIC_RESET)).setFontSize(30);
		((UIStaticText) findByID(ID_STATIC_RESET)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_RESETGAME"));

		// Resetting progress is offered only from the menu, so both the button and its label are
		// hidden during play.
		if (ApplicationData.isInGameMode())
		{
			findByID(ID_BUTTON_RESET).setVisible(false);
			findByID(ID_STATIC_RESET).setVisible(false);
		}

		if (ApplicationData.isInGameMode())
			findByID(1).setVisible(false);
		else
			findByID(1).setVisible(true);

		((UISlider) findByID(ID_SLIDER_MUSIC)).setVisible(false);
		((UISlider) findByID(ID_SLIDER_SOUND)).setVisible(false);

		// Runs last so the checkboxes start from the current Options values.
		afterPause();
	}

	/**
	 * Also reached from ResetAppScreen.onBack through getParent(), which refreshes the boxes after
	 * a reset. A channel shows as unmuted only when its flag is on and its volume is above 0; for
	 * example, MusicOnOff true with MusicVolume 0 still shows the music box checked.
	 */
	@Override
	public void afterPause()
	{
		// A checked box means the channel is muted
		if (Options.MusicOnOff && Options.MusicVolume > 0)
			((UICheckButton) findByID(ID_CHECK_MUSIC)).setCheck(false);
		else
			((UICheckButton) findByID(ID_CHECK_MUSIC)).setCheck(true);
		if (Options.SoundOnOff && Options.SoundVolume > 0)
			((UICheckButton) findByID(ID_CHECK_SOUND)).setCheck(false);
		else
			((UICheckButton) findByID(ID_CHECK_SOUND)).setCheck(true);
	}

	@Override
	public void drawBackground()
	{
		// Only in game mode does the background get a translucent black fill; from the menu
		// nothing is drawn here.
		if (ApplicationData.isInGameMode())
		{
			long color = 0x96000000L;
			Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, color);
		}
	}

	@Override
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);

		int nFrame = lifeTime / 100;
		nFrame = nFrame % 8;
	}

	@Override
	public void onBack()
	{
		SetNextScreen(null);

		StartAnimationOut();

		readyForClose = true;
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onTouchDownAction(int nID)
	{
		boolean bHandled = true;

		// getCheck is read on touch-down: true switches the channel off, false switches it on.
		if (nID == ID_CHECK_MUSIC)
		{
			if (((UICheckButton) findByID(ID_CHECK_MUSIC)).getCheck())
			{
				Options.MusicOnOff = false;

				CGSoundSystem.StopMusic();
			}
			else
			{
				Options.MusicOnOff = true;

				// This test must come before the volume is set to 0.5 below: a music channel that
				// was at volume 0 gets musicID reset to -1 first.
				if (Options.MusicVolume == 0)
				{
					CGSoundSystem.musicID = -1;
				}

				// Turning music on always restores volume 0.5, discarding any earlier level. It
				// then requests music-stream focus with no listener and restarts menu music.
				Options.MusicVolume = 0.5f;
				ApplicationData.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
				ApplicationData.PlayMusicMenu();
			}
		}
		else if (nID == ID_CHECK_SOUND)
		{
			if (((UICheckButton) findByID(ID_CHECK_SOUND)).getCheck())
			{
				Options.SoundOnOff = false;
			}
			else
			{
				Options.SoundOnOff = true;
				Options.SoundVolume = 0.5f;
				ApplicationData.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
			}
		}
		else
		{
			bHandled = false;
		}

		return bHandled;
	}

	@Override
	public boolean onTouchUpAction(int nID)
	{
		boolean bHandled = true;

		if (nID == ID_BUTTON_ABOUT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			SetNextScreen(new AboutScreen());
			GetNextScreen().setParent(this);
			StartAnimationOut();

			readyForClose = true;
		}
		else if (nID == ID_BUTTON_RESET)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			// Parenting the reset prompt to this screen lets that prompt's onBack call afterPause
			// here.
			SetNextScreen(new ResetAppScreen());
			GetNextScreen().setParent(this);
			StartAnimationOut();

			readyForClose = true;
		}
		else if (nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
			onBack();
		}
		else
		{
			bHandled = false;
		}

		return bHandled;
	}

}
