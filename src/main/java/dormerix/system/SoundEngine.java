package dormerix.system;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Short sounds in numbered slots, loaded from R.raw into one SoundPool. m_AppActivity must be set
 * before initSound. Loading a slot again with the same sound keeps the loaded one, so running the
 * set-up again on resume does not pile up sounds in the pool.
 */
public class SoundEngine
{
	public static Activity m_AppActivity = null;

	private final static int MAX_NUM_CONCURENT_STREAMS = 10;

	private static SoundPool sp = null;
	private static int[] m_arrRawIds = new int[0];     // R.raw id held by each slot, 0 when empty
	private static int[] m_arrSoundIds = new int[0];   // SoundPool sound id of each slot
	private static int[] m_arrStreamIds = new int[0];  // last stream started from each slot

	public static void setNumberOfSounds(int n)
	{
		if (sp != null && m_arrRawIds.length == n)
			return;

		if (sp != null)
			sp.release();
		sp = new SoundPool(MAX_NUM_CONCURENT_STREAMS, AudioManager.STREAM_MUSIC, 0);
		m_arrRawIds = new int[n];
		m_arrSoundIds = new int[n];
		m_arrStreamIds = new int[n];
	}

	public static void initSound(int slot, int rawId)
	{
		if (m_arrRawIds[slot] == rawId)
			return;

		m_arrSoundIds[slot] = sp.load(m_AppActivity, rawId, 1);
		m_arrRawIds[slot] = rawId;
	}

	/**
	 * volumePercent 100 is full volume. A looped sound plays until stopAllSounds.
	 */
	public static void playSound(int slot, int volumePercent, boolean loop)
	{
		float fVolume = volumePercent / 100.0f;
		// SoundPool treats -1 as loop forever and 0 as play once.
		m_arrStreamIds[slot] = sp.play(m_arrSoundIds[slot], fVolume, fVolume, 1, loop ? -1 : 0, 1.0f);
	}

	public static void stopAllSounds()
	{
		// The Activity can pause before its first surface has set up the sounds.
		if (sp == null)
			return;

		for (int i = 0; i < m_arrStreamIds.length; i++)
		{
			if (m_arrStreamIds[i] != 0)
			{
				sp.stop(m_arrStreamIds[i]);
				m_arrStreamIds[i] = 0;
			}
		}
	}
}
