package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import dormerix.core_gui.UIControll;
import dormerix.core_gui.UIScreen;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.LevelPauseScreen;
import dormerix.project_gui.OptionsScreen;
import dormerix.project_gui.QuitLevelScreen;
import dormerix.project_gui.RestartLevelScreen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.SelectBoostScreen;
import dormerix.project_gui.SelectLevelScreen;
import dormerix.project_gui.SelectWorldScreen;
import dormerix.project_gui.SoundScreen;

/** A level played from the Activity through the device stand-in, with taps and swipes. */
@RunWith(RobolectricTestRunner.class)
public class PlayFromMenuTest
{
    static UIScreen tapped;

    /** Taps a control of that screen, once a screen not tapped before has played its way in. */
    static void tap(Device d, Class<?> screen, int id)
    {
        assertTrue(d.runUntil(() -> screen.isInstance(d.screen()), 15000));
        if (d.screen() != tapped)
            d.run(700);
        tapped = d.screen();
        UIControll c = d.screen().findByID(id);
        d.tap((int) (c.left + c.width / 2), (int) (c.top + c.height / 2));
    }

    /** Main menu, play, world 1, level 1, two boosts, play: the HUD of level 1-1. */
    static Device playLevel1()
    {
        Device d = Device.start(800, 480);
        tap(d, SoundScreen.class, 100);
        tap(d, MainMenuScreen.class, 120);
        tap(d, SelectWorldScreen.class, 110);
        tap(d, SelectLevelScreen.class, 10);
        tap(d, SelectBoostScreen.class, 501);
        tap(d, SelectBoostScreen.class, 502);
        tap(d, SelectBoostScreen.class, 110);
        assertTrue(d.runUntil(() -> d.screen() instanceof HudScreen, 20000));
        return d;
    }

    @Test
    public void aSwipeCutsARisingFruitABoostRunsAndPauseResumesOrQuits()
    {
        Device d = playLevel1();
        assertEquals(0, CGEngine.m_nCurrentGalaxy);
        assertEquals(0, CGEngine.m_nCurrentLevel);
        assertEquals(3, CGLevelStats.m_Lifes);
        assertTrue(d.runUntil(() -> FruitManager.m_Vector.size() > 0
            && ((Fruit) FruitManager.m_Vector.elementAt(0)).m_fY < 400, 15000));
        // a quick stroke down across the fruit, each point taken where the fruit is then
        Fruit f = (Fruit) FruitManager.m_Vector.elementAt(0);
        d.touch(MotionEvent.ACTION_DOWN, (int) f.m_fX, (int) f.m_fY - 150);
        d.frame();
        d.touch(MotionEvent.ACTION_MOVE, (int) f.m_fX, (int) f.m_fY + 150);
        d.frame();
        d.touch(MotionEvent.ACTION_UP, (int) f.m_fX, (int) f.m_fY + 150);
        d.run(50);
        assertTrue(CGLevelStats.m_nScore >= 25);
        assertTrue(DeadFruitManager.m_Vector.size() >= 2);
        assertTrue(SplatterManager.m_Vector.size() >= 1);
        assertTrue(CGDynamicObj.FindInCurrentDynamics("score_25.do") >= 0);
        assertTrue(CGDynamicObj.FindInCurrentDynamics("splatter_0_" + f.m_nType + ".do") >= 0);

        // the first boost: its effect runs, its button waits out the cooldown
        tap(d, HudScreen.class, 8);
        assertTrue(PowerUpManager.IsActive(0));
        assertTrue(CGDynamicObj.FindInCurrentDynamics("power_run_0.do") >= 0);
        int cooldown = PowerUpManager.GetCooldownLeft(0);
        d.run(500);
        assertTrue(PowerUpManager.GetCooldownLeft(0) < cooldown);
        assertFalse(d.screen().findByID(8).getActive());

        tap(d, HudScreen.class, 101);
        tap(d, LevelPauseScreen.class, 126);
        assertTrue(d.runUntil(() -> d.screen() instanceof HudScreen && !CGEngine.m_bPause, 5000));
        tap(d, HudScreen.class, 101);
        tap(d, LevelPauseScreen.class, 125);
        tap(d, RestartLevelScreen.class, 101);
        tap(d, LevelPauseScreen.class, 127);
        tap(d, OptionsScreen.class, 130);
        tap(d, LevelPauseScreen.class, 128);
        tap(d, QuitLevelScreen.class, 100);
        assertTrue(d.runUntil(() -> d.screen() instanceof MainMenuScreen, 5000));
    }
}
