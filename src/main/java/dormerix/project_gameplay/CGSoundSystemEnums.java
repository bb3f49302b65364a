/*
 * Gives each game sound effect a fixed index from 0 to 32 and registers those indexes with
 * SoundEngine against raw resources. initialize first tells SoundEngine the count eLastSound, 33,
 * then prepares the menu music player and loads every effect, so CGSoundSystem.m_AppActivity must
 * be set beforehand. CGEngine passes these constants to CGSoundSystem.Play.
 */
package dormerix.project_gameplay;

import dormerix.ninjablitz.R;
import dormerix.system.SoundEngine;

public class CGSoundSystemEnums
{
	public final static String url = "http://sounds.example/ninja/";
	
	public final static int eUuuaaa =  0;
	public final static int eUuuaaa2 = 1;
	public final static int eMenu1   = 2;
	public final static int eMenu2   = 3;
	
	public final static int eSlash1  = 4;
	public final static int eSlash2  = 5;
	public final static int eSlash3  = 6;
	public final static int eSlash4  = 7;
	public final static int eSlash5  = 8;
	public final static int eSlash6  = 9;
	public final static int eSlash7  = 10;
	public final static int eSlash8  = 11;
	
	public final static int eFuguSplash = 12;
	
	public final static int eCombo1  = 13;
	public final static int eCombo2  = 14;
	public final static int eCombo3  = 15;
	public final static int eCombo4  = 16;
	
	public final static int eHit1    = 17;
	public final static int eHit2    = 18;
	public final static int eHit3    = 19;
	public final static int eHit4    = 20;
	public final static int eHit5    = 21;
	
	public final static int ePower1   = 22;
	public final static int ePower2   = 23;
	public final static int ePower3   = 24;
	public final static int ePower4   = 25;

	public final static int eMedal   = 26;
	
	public final static int eLifeTap = 27;
	
	public final static int eLvlWin  = 28;
	public final static int eLvlLose = 29;
	
	public final static int eStar1  = 30;
	public final static int eStar2  = 31;
	public final static int eStar3  = 32;
	/**
	 * One past the highest index, so it doubles as the number of sounds; a new sound would take
	 * this value and push eLastSound up by one.
	 */
	public final static int eLastSound = 33;

	
	public static void initialize()
	{
		// The count is set before any initSound call registers an index.
		SoundEngine.setNumberOfSounds(eLastSound);
		// Creates the menu music player without starting it; PlayMusic keeps it only when the
		// requested id matches musicID.
		CGSoundSystem.InitMusic();
		// Each index is paired with one raw resource, in the same order as the constants above.
		SoundEngine.initSound(eUuuaaa ,	R.raw.uuuaaa);
		SoundEngine.initSound(eUuuaaa2 , R.raw.uuuaaa2);
		SoundEngine.initSound(eMenu1   , R.raw.menu_01);
		SoundEngine.initSound(eMenu2   , R.raw.menu_02);

		SoundEngine.initSound(eSlash1  , R.raw.slash1);
		SoundEngine.initSound(eSlash2  , R.raw.slash2);
		SoundEngine.initSound(eSlash3  , R.raw.slash3);
		SoundEngine.initSound(eSlash4  , R.raw.slash4);
		SoundEngine.initSound(eSlash5  , R.raw.slash5);
		SoundEngine.initSound(eSlash6  , R.raw.slash6);
		SoundEngine.initSound(eSlash7  , R.raw.slash7);
		SoundEngine.initSound(eSlash8  , R.raw.slash8);
		
		SoundEngine.initSound(eFuguSplash , R.raw.fugusplash);
		
		SoundEngine.initSound(eCombo1  , R.raw.combo_1);
		SoundEngine.initSound(eCombo2  , R.raw.combo_2);
		SoundEngine.initSound(eCombo3  , R.raw.combo_3);
		SoundEngine.initSound(eCombo4  , R.raw.combo_4);
		
		SoundEngine.initSound(eHit1    , R.raw.hit_1);
		SoundEngine.initSound(eHit2    , R.raw.hit_2);
		SoundEngine.initSound(eHit3    , R.raw.hit_3);
		SoundEngine.initSound(eHit4    , R.raw.hit_4);
		SoundEngine.initSound(eHit5    , R.raw.hit_5);
		
		SoundEngine.initSound(ePower1   , R.raw.power1);
		SoundEngine.initSound(ePower2   , R.raw.power2);
		SoundEngine.initSound(ePower3   , R.raw.power3);
		SoundEngine.initSound(ePower4   , R.raw.power4);

		SoundEngine.initSound(eMedal	, R.raw.medal);
		
		SoundEngine.initSound(eLifeTap  , R.raw.life_tap);
		
		SoundEngine.initSound(eLvlWin   , R.raw.lvl_win);
		SoundEngine.initSound(eLvlLose  , R.raw.lvl_lose);
		
		SoundEngine.initSound(eStar1	, R.raw.star1);
		SoundEngine.initSound(eStar2	, R.raw.star2);
		SoundEngine.initSound(eStar3	, R.raw.star3);
	}
}
