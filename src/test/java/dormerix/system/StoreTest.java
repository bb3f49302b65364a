/*
 * Checks that the Options, UserCareer and Achievements stores survive a restart of the Robolectric
 * device. The first test changes each store through the menus or through static setters, quits
 * with the quit question, builds a new Activity and reads every value back, then resets progress
 * and checks that the reset also persists. The second test calls the read and write methods
 * directly, first with no file written and then with each file cut one byte short.
 */
package dormerix.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import dormerix.project_gui.Menus;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.AbortAppScreen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.OptionsScreen;
import dormerix.project_gui.ResetAppScreen;

@RunWith(RobolectricTestRunner.class)
public class StoreTest
{
    /**
     * Options, career and achievements are saved by the quit question and read back by the next
     * Activity; progress reset in the options is saved when the app goes to the background.
     */
    @Test
    public void storesComeBackAfterARestartAndAResetStaysReset()
    {
        Device d = Menus.start(800, 480, true);
        // On the main menu 122 opens the options, and 102 there turns music off after the prompt's
        // yes had turned it on.
        Menus.tap(d, 122);
        Menus.tapWhen(d, OptionsScreen.class, 102);
        assertFalse(Options.MusicOnOff);
        d.back();
        // Distinct values (level 5, 2 stars at 3,0, 40 points, power-up 3, fruitsKilled[4] 17) let
        // each one be told apart from a reset value.
        CGUserCareer.SetAdventureLevel(5);
        CGUserCareer.SetLevelStars(3, 0, 2);
        CGUserCareer.AddPoints(40);
        CGUserCareer.arrPowerUpLevel[2] = 3;
        CGAchievements.completeAchievement(CGAchievements.eFinishFirstLevel);
        CGAchievements.fruitsKilled[4] = 17;
        // On the main menu 123 asks whether to quit, and 100 confirms, which finishes the
        // Activity.
        Menus.tapWhen(d, MainMenuScreen.class, 123);
        Menus.tapWhen(d, AbortAppScreen.class, 100);
        assertTrue(d.activity.isFinishing());
        assertTrue(d.activity.getFileStreamPath("UserCareer").length() > 0);

        // A new process starts with the fields' own values; the store must bring back sound on.
        d.controller.pause().stop().destroy();
        Options.MusicOnOff = Options.SoundOnOff = false;
        Device d2 = Device.start(800, 480);
        // Checked right after start, before toMainMenu answers the sound prompt, which could set
        // the flags again itself.
        assertTrue(Options.SoundOnOff);
        assertFalse(Options.MusicOnOff);
        Menus.toMainMenu(d2, true);
        assertEquals(5, CGUserCareer.GetAdventureLevel());
        assertEquals(2, CGUserCareer.GetLevelStars(3, 0));
        assertEquals(40, CGUserCareer.GetPoints());
        assertEquals(3, CGUserCareer.arrPowerUpLevel[2]);
        assertTrue(CGAchievements.isAchievementCompleted(CGAchievements.eFinishFirstLevel));
        assertEquals(17, CGAchievements.fruitsKilled[4]);

        // In the options 114 asks to reset progress and 100 confirms, which returns to the
        // options.
        Menus.tap(d2, 122);
        Menus.tapWhen(d2, OptionsScreen.class, 114);
        Menus.tapWhen(d2, ResetAppScreen.class, 100);
        assertTrue(d2.runUntil(() -> d2.screen() instanceof OptionsScreen, 3000));
        // Back leaves the options, and a second back on the main menu finishes the Activity
        // without the quit question.
        d2.back();
        assertTrue(d2.runUntil(() -> d2.screen() instanceof MainMenuScreen, 3000));
        d2.back();
        assertTrue(d2.activity.isFinishing());
        // restart runs pause, stop and destroy before the new start, so the new Activity loads
        // what that sequence wrote.
        Menus.toMainMenu(Menus.restart(d2), true);
        assertEquals(0, CGUserCareer.GetAdventureLevel());
        assertEquals(0, CGUserCareer.GetLevelStars(3, 0));
        assertEquals(0, CGUserCareer.GetPoints());
        // After a reset the power-up at index 2 reads 1, while every other checked value reads 0.
        assertEquals(1, CGUserCareer.arrPowerUpLevel[2]);
        assertFalse(CGAchievements.isAchievementCompleted(CGAchievements.eFinishFirstLevel));
        assertEquals(0, CGAchievements.fruitsKilled[4]);
    }

    /** A store never written keeps what is in memory; one cut short makes the reader reset. */
    @Test
    public void emptyStoreKeepsTheValuesAndACutShortOneResets() throws Exception
    {
        Device d = Device.start(800, 480);
        Options.MusicOnOff = false;
        Options.SoundOnOff = true;
        // No Options file exists yet, so the read reports success and keeps both flags as set
        // above.
        assertTrue(Options.readConfigurationFromStore());
        assertFalse(Options.MusicOnOff);
        assertTrue(Options.SoundOnOff);
        CGUserCareer.Reset();
        CGUserCareer.SetAdventureLevel(4);
        // With no career file, Load keeps level 4 in memory.
        CGUserCareer.Load();
        assertEquals(4, CGUserCareer.GetAdventureLevel());
        CGAchievements.fruitsKilled[4] = 17;
        // Achievements behave differently: Load with no file zeroes fruitsKilled.
        CGAchievements.Load();
        assertEquals(0, CGAchievements.fruitsKilled[4]);

        // Set again so the truncated read below has a non-zero value to clear.
        CGAchievements.fruitsKilled[4] = 17;
        Options.writeConfigurationToStore();
        CGUserCareer.Save();
        CGAchievements.Save();
        for (String name : new String[] { "Options", "UserCareer", "Achievements" })
        {
            File f = d.activity.getFileStreamPath(name);
            try (RandomAccessFile raf = new RandomAccessFile(f, "rw"))
            {
                // Dropping the last byte leaves each file one byte shorter than what was written.
                raf.setLength(f.length() - 1);
            }
        }
        // The short file makes the read return false and turn music on, although false was
        // written.
        assertFalse(Options.readConfigurationFromStore());
        assertTrue(Options.MusicOnOff);
        CGUserCareer.Load();
        // The short career file resets the level to 0 instead of keeping the 4 in memory.
        assertEquals(0, CGUserCareer.GetAdventureLevel());
        CGAchievements.Load();
        // The short achievements file gives 0, not the 17 that was written.
        assertEquals(0, CGAchievements.fruitsKilled[4]);
    }
}
