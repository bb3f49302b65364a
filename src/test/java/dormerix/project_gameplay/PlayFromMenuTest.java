/*
 * Plays the first level starting from the main menu with taps and touch events. It waits for a
 * rising fruit, swipes down through it, and checks the score, dead fruit, splatter and effects. It
 * then uses the first boost and walks the pause menu through resume, a cancelled restart, options,
 * and quit back to the main menu.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.LevelPauseScreen;
import dormerix.project_gui.Menus;
import dormerix.project_gui.OptionsScreen;
import dormerix.project_gui.QuitLevelScreen;
import dormerix.project_gui.RestartLevelScreen;
import dormerix.project_gui.MainMenuScreen;

/** A level played from the Activity through the device stand-in, with taps and swipes. */
@RunWith(RobolectricTestRunner.class)
public class PlayFromMenuTest
{
    @Test
    public void aSwipeCutsARisingFruitABoostRunsAndPauseResumesOrQuits()
    {
        Device d = Menus.start(800, 480, true);
        Menus.toLevel(d);
        assertEquals(0, CGEngine.m_nCurrentGalaxy);
        assertEquals(0, CGEngine.m_nCurrentLevel);
        assertEquals(3, CGLevelStats.m_Lifes);
        // Waits up to 15000 ms until the first fruit has risen above y 400; y grows downward on
        // the 480-high screen.
        assertTrue(d.runUntil(() -> FruitManager.m_Vector.size() > 0
            && ((Fruit) FruitManager.m_Vector.elementAt(0)).m_fY < 400, 15000));
        // a quick stroke down across the fruit, each point taken where the fruit is then
        Fruit f = (Fruit) FruitManager.m_Vector.elementAt(0);
        // The stroke runs from 150 px above the fruit to 150 px below it, with a frame after the
        // down and the move so that each event is handled on its own.
        d.touch(MotionEvent.ACTION_DOWN, (int) f.m_fX, (int) f.m_fY - 150);
        d.frame();
        d.touch(MotionEvent.ACTION_MOVE, (int) f.m_fX, (int) f.m_fY + 150);
        d.frame();
        d.touch(MotionEvent.ACTION_UP, (int) f.m_fX, (int) f.m_fY + 150);
        d.run(50);
        // At least 25 points, two dead fruit entries and one splatter show that the cut landed;
        // the splatter effect's name carries the fruit type.
        assertTrue(CGLevelStats.m_nScore >= 25);
        assertTrue(DeadFruitManager.m_Vector.size() >= 2);
        assertTrue(SplatterManager.m_Vector.size() >= 1);
        assertTrue(CGDynamicObj.FindInCurrentDynamics("score_25.do") >= 0);
        assertTrue(CGDynamicObj.FindInCurrentDynamics("splatter_0_" + f.m_nType + ".do") >= 0);

        // the first boost: its effect runs, its button waits out the cooldown
        Menus.tapWhen(d, HudScreen.class, 8);
        assertTrue(PowerUpManager.IsActive(0));
        assertTrue(CGDynamicObj.FindInCurrentDynamics("power_run_0.do") >= 0);
        int cooldown = PowerUpManager.GetCooldownLeft(0);
        d.run(500);
        assertTrue(PowerUpManager.GetCooldownLeft(0) < cooldown);
        assertFalse(d.screen().findByID(8).getActive());

        // Pause (101) then resume (126) must give back the HUD with the engine unpaused; 125 opens
        // the restart prompt that 101 cancels, 127 opens options closed by 130, and 128 opens the
        // quit prompt that 100 confirms.
        Menus.tapWhen(d, HudScreen.class, 101);
        Menus.tapWhen(d, LevelPauseScreen.class, 126);
        assertTrue(d.runUntil(() -> d.screen() instanceof HudScreen && !CGEngine.m_bPause, 5000));
        Menus.tapWhen(d, HudScreen.class, 101);
        Menus.tapWhen(d, LevelPauseScreen.class, 125);
        Menus.tapWhen(d, RestartLevelScreen.class, 101);
        Menus.tapWhen(d, LevelPauseScreen.class, 127);
        Menus.tapWhen(d, OptionsScreen.class, 130);
        Menus.tapWhen(d, LevelPauseScreen.class, 128);
        Menus.tapWhen(d, QuitLevelScreen.class, 100);
        assertTrue(d.runUntil(() -> d.screen() instanceof MainMenuScreen, 5000));
    }
}
