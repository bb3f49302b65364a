/*
 * Plays game audio on Android by three paths: numbered effects go to SoundEngine, named asset
 * files go to a private SoundPool, and one looping MediaPlayer holds the music. Named sounds are
 * cached by name to their pool id, and each pool id maps to the last stream it started so StopAll
 * can stop them. Effects and music read Options switches and volumes, and m_AppActivity must be
 * set before music, asset loading or vibration call into it.
 */
package dormerix.project_gameplay;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import dormerix.ninjablitz.R;
import dormerix.system.Options;
import dormerix.system.SoundEngine;

import java.util.Enumeration;
import java.util.Hashtable;

public class CGSoundSystem 
{
	public static Activity m_AppActivity = null;

	private final static int MAX_NUM_CONCURENT_STREAMS = 10;
	
	private static SoundPool sp 		  = new SoundPool(MAX_NUM_CONCURENT_STREAMS, AudioManager.STREAM_MUSIC, 0);
	private static Hashtable<String,Integer> soundsCache  = new Hashtable<String, Integer>();
	// The stream each named sound last started, by its sound id: SoundPool stops streams.
	private static Hashtable<Integer,Integer> streamsCache = new Hashtable<Integer, Integer>();
	public static MediaPlayer musicPlayer = null;
	public static int musicID = 0;
	
	public static void InitMusic()
	{
		musicPlayer = MediaPlayer.create(m_AppActivity, R.raw.mainmenu);
	}
	
	public static void Init()
	{	
		System.out.println("Sound system initialization");

		if (sp == null)
			sp = new SoundPool(MAX_NUM_CONCURENT_STREAMS, AudioManager.STREAM_MUSIC, 0);
	}

	public static void Destroy()
	{
		System.out.println("Sound system deinitialization");
		
		// The pool's sounds and the music player are released. Afterwards named playback fails
		// inside its try block and only logs, until Init makes a new pool.
		if (sp != null)
			sp.release();
		sp = null;
		soundsCache.clear();
		streamsCache.clear();
		if (musicPlayer != null)
			musicPlayer.release();
		musicPlayer = null;
	}
	
	
	
//-------------------------------------------------------------------
	
	public static void Play(int soundId, boolean loop)
	{
		if (Options.SoundOnOff==false) return;
		// Options.SoundVolume is scaled by 100 and truncated, so 0.75 becomes 75.
		SoundEngine.playSound(soundId, (int)(100*Options.SoundVolume), loop);
	}
	public static void Play(int soundId, int vol, boolean loop)
	{
		if (Options.SoundOnOff==false) return;
		// Passes vol straight through, still gated by the sound switch.
		SoundEngine.playSound(soundId, vol, loop);
	}
	// SOUND

	public static void PlayLooped(String szName)
	{
		if (Options.SoundOnOff == false) return;
		// Null names and names shorter than three characters are ignored.
		if (szName == null || szName.length() < 3) return;
		
		playSoundInternal(szName, true);
	}

	//-------------------------------------------

	public static void StopAll()
	{
		// Stops numbered effects first, then each stream remembered for named sounds; any
		// exception from the pool is only logged.
		SoundEngine.stopAllSounds();
		try
		{	
			Enumeration<Integer> streams =  streamsCache.elements();
			
			while(streams.hasMoreElements())
			{
				Integer id = streams.nextElement();

				sp.stop(id);
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
			System.out.println("CGSound:StopAll() - FAILED");
		}
	}
	
	private static void playSoundInternal(String szName, boolean looped)
	{
		if (szName==null)
		{
			System.out.println("CGSound:playSoundInternal() - FAILED. Can not play null name sound!");
			return;
		}
		
		try
		{
			// SoundPool treats -1 as looping until stopped and 0 as playing once.
			int loopCount = looped?-1:0;
			
			// The first call for a name loads it and plays from the load listener; later calls
			// play the cached id at once and record the new stream under that id.
			Integer soundID = soundsCache.get(szName);
			if (soundID==null)
			{
				try
				{
					AssetFileDescriptor soundAssetFd = m_AppActivity.getAssets().openFd(szName);
					// SoundPool loads in the background, so the new sound starts when its load completes.
					sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
					{
						public void onLoadComplete(SoundPool pool, int sampleId, int status)
						{
							if (status == 0)
								streamsCache.put(sampleId, pool.play(sampleId, Options.SoundVolume, Options.SoundVolume, 1, loopCount, 1.0f));
						}
					});
					// Loads with priority 1, and the returned id is cached under the name.
					int id = sp.load(soundAssetFd,1);
					soundAssetFd.close();
					soundsCache.put(szName, new Integer(id));	
				}
				catch (Exception ex) 
				{
					System.out.println("Loading sound failed: "+szName);
					ex.printStackTrace();
				}
			}
			else 
			{
				streamsCache.put(soundID, sp.play(soundID, Options.SoundVolume, Options.SoundVolume, 1, loopCount, 1.0f));
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			System.out.println("CGSound:playSoundInternal() - FAILED. SoundName: "+szName);
		}
	}
	
	// music

	public static void PlayMusic(int id)
	{
		// With music switched off, any player is released and the method returns. With music on, a
		// live player already on the same id is left alone; otherwise the old player is released
		// and a new looping one starts at MusicVolume.
		boolean bNeedToStartPlaying = false;
		
		// see if need to start playing music
		
		if (!Options.MusicOnOff)
		{
			// stop playing music
		
			try
			{
				if (musicPlayer != null)
				{
					if (musicPlayer.isPlaying())
						musicPlayer.stop();
					musicPlayer.reset();
					musicPlayer.release();
					musicPlayer = null;
				}
			}
			catch(Exception ex) {}
			return;
		}
		else
		{
			if (musicPlayer == null)
				bNeedToStartPlaying = true;
		}
		
		
		if (!bNeedToStartPlaying)
		{
			if (musicID == id) return;
		}
		
		try
		{
			if (musicPlayer!=null)
			{
				if (musicPlayer.isPlaying())
					musicPlayer.stop();
				musicPlayer.reset();
				musicPlayer.release();
				musicPlayer = null;
			}
		}
		catch(Exception ex) {}
		
		// play new music
		
		musicID = id;
		musicPlayer = MediaPlayer.create(m_AppActivity, id);
		try
		{
			musicPlayer.setLooping(true);
			musicPlayer.setVolume(Options.MusicVolume, Options.MusicVolume);
			musicPlayer.start();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public static void SetMusicVolume(float v)
	{
		// Applied only to a player that is playing; a stopped player keeps its old volume.
		if (musicPlayer!=null && musicPlayer.isPlaying())
			musicPlayer.setVolume(v, v);
	}
	
	public static boolean IsMusicPlayed()
	{
		return (musicPlayer!=null && musicPlayer.isPlaying());
	}
	
	public static void StopMusic()
	{
		if (IsMusicPlayed())
		{
			musicPlayer.stop();
			// Setting -1 makes the next PlayMusic call differ from the stored id, so it rebuilds
			// the player even for the same track.
			musicID = -1;
		}
	}
	
	// vibration
	public static void Vibrate(int nMiliseconds)
	{
		// Respects the vibration option, whereas ForceVibrate below ignores it.
		if (Options.Vibration==false) return;
		
		Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(nMiliseconds); 
	}
	
	public static void ForceVibrate(int nMiliseconds)
	{
		Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(nMiliseconds); 
	}
}
