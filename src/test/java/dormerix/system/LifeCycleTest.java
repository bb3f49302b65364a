/*
 * Drives the game with the Menus helpers on the Robolectric device to check pausing the Activity
 * inside a level and how the sound prompt's answer controls music and slash sounds. Both tests
 * reach world 1, level 1 through the same menu taps, then read static game state (Options,
 * CGLevelStats, CGSoundSystem) directly, and these statics are shared by the whole JVM.
 */
package dormerix.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.MotionEvent;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import device.Device;
import dormerix.project_gui.Menus;
import dormerix.ninjablitz.R;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.LevelPauseScreen;
import dormerix.project_gui.OptionsScreen;

@RunWith(RobolectricTestRunner.class)
public class LifeCycleTest
{
    /** Yes to the sound prompt starts the menu music; pausing in a level saves and stops it. */
    @Test
    public void pauseInALevelOpensThePauseScreenAndTheLevelResumesFromIt()
    {
        Device d = Menus.start(800, 480, true);
        assertTrue(Options.MusicOnOff && Options.SoundOnOff);
        assertEquals(0.5f, Options.MusicVolume, 0f);
        assertTrue(CGSoundSystem.IsMusicPlayed());
        // The shadow reports which raw resource the MediaPlayer was built from, so this checks
        // that the menu track plays, not just that some music plays.
        assertEquals(R.raw.mainmenu, shadowOf(CGSoundSystem.musicPlayer).getSourceResId());
        Menus.toLevel(d);
        d.run(300);

        // Only pause, with no stop: inside a level this must switch to the pause screen, stop the
        // music and write the UserCareer file.
        d.controller.pause();
        assertTrue(d.screen() instanceof LevelPauseScreen);
        assertFalse(CGSoundSystem.IsMusicPlayed());
        assertTrue(d.activity.getFileStreamPath("UserCareer").length() > 0);
        d.controller.resume();
        // The pause screen stays after resume, so 300 ms of frames must leave the level timer
        // where it was.
        int nTime = CGLevelStats.m_nTimeStatsInMs;
        d.run(300);
        assertEquals(nTime, CGLevelStats.m_nTimeStatsInMs);

        // Control 126 on the pause screen brings back the HUD and clears the engine's pause, and
        // the timer must move again.
        Menus.tap(d, 126);
        assertTrue(d.runUntil(() -> d.screen() instanceof HudScreen, 3000));
        assertFalse(CGEngine.m_bPause);
        d.run(300);
        assertTrue(CGLevelStats.m_nTimeStatsInMs > nTime);
    }

    /** No to the sound prompt: no music and no slash sounds, until sound is turned on in the options. */
    @Test
    public void slashSoundsPlayOnlyWithSoundOn() throws Exception
    {
        Device d = Menus.start(800, 480, false);
        assertFalse(Options.MusicOnOff || Options.SoundOnOff);
        assertFalse(CGSoundSystem.IsMusicPlayed());
        Menus.toLevel(d);
        // The SoundPool is a private static of SoundEngine, read by reflection so its shadow can
        // report what was played.
        Field f = SoundEngine.class.getDeclaredField("sp");
        f.setAccessible(true);
        ShadowSoundPool pool = shadowOf((SoundPool) f.get(null));
        // Drops plays from the menus so that only sounds played inside the level count.
        pool.clearPlayed();

        cutFruit(d);
        assertFalse(slashPlayed(pool));
        // A combo bonus comes 350 ms after the last cut and adds score without a cut: let it pass.
        d.run(500);
        // On the HUD, 101 opens the pause screen, 127 there opens the options, and 103 there turns
        // sound on; back then returns to the pause screen.
        Menus.tap(d, 101);
        Menus.tapWhen(d, LevelPauseScreen.class, 127);
        Menus.tapWhen(d, OptionsScreen.class, 103);
        assertTrue(Options.SoundOnOff);
        d.back();
        Menus.tapWhen(d, LevelPauseScreen.class, 126);
        assertTrue(d.runUntil(() -> d.screen() instanceof HudScreen, 3000));
        cutFruit(d);
        assertTrue(slashPlayed(pool));
    }

    /** Strokes from the middle up and down the whole screen, column by column, until a cut scores. */
    private static void cutFruit(Device d)
    {
        int nScore = CGLevelStats.m_nScore;
        assertTrue(d.runUntil(() -> {
            // Ten vertical strokes at x = 40, 120 … 760 cover the 800-wide screen, and each half
            // of a stroke gets its own frame.
            for (int x = 40; x < 800; x += 80)
            {
                d.touch(MotionEvent.ACTION_DOWN, x, 240);
                d.touch(MotionEvent.ACTION_MOVE, x, 0);
                d.frame();
                d.touch(MotionEvent.ACTION_MOVE, x, 480);
                d.frame();
                d.touch(MotionEvent.ACTION_UP, x, 480);
            }
            // A cut is detected only by the score rising, so the sweep repeats until a fruit
            // crosses a stroke or 20 s pass.
            return CGLevelStats.m_nScore > nScore;
        }, 20000));
    }

    private static boolean slashPlayed(ShadowSoundPool pool)
    {
        // Any of the eight slash clips counts, so the check does not depend on which one a cut
        // picks.
        int[] slashes = { R.raw.slash1, R.raw.slash2, R.raw.slash3, R.raw.slash4,
                          R.raw.slash5, R.raw.slash6, R.raw.slash7, R.raw.slash8 };
        for (int id : slashes)
            if (pool.wasResourcePlayed(id)) return true;
        return false;
    }
}
