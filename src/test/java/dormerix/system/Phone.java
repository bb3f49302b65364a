package dormerix.system;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import device.Device;
import dormerix.core_gui.UIControll;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.Logo1Screen;
import dormerix.project_gui.Logo2Screen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.SelectBoostScreen;
import dormerix.project_gui.SelectLevelScreen;
import dormerix.project_gui.SelectWorldScreen;
import dormerix.project_gui.SoundScreen;
import dormerix.project_gui.SplashScreen;

/** A user's way through the app, on the device stand-in. */
final class Phone
{
    /** Starts the Activity, skips the logos and answers the sound prompt: yes, or back for no. */
    static Device toMainMenu(boolean bSoundYes)
    {
        Device d = Device.start(800, 480);
        toMainMenu(d, bSoundYes);
        return d;
    }

    static void toMainMenu(Device d, boolean bSoundYes)
    {
        assertTrue(d.runUntil(() -> {
            if (d.screen() instanceof Logo1Screen || d.screen() instanceof Logo2Screen) d.tap(400, 240);
            return d.screen() instanceof SoundScreen;
        }, 10000));
        if (bSoundYes) tapId(d, 100); else d.back();
        assertTrue(d.runUntil(() -> {
            if (d.screen() instanceof SplashScreen) d.tap(400, 240);
            return d.screen() instanceof MainMenuScreen;
        }, 15000));
    }

    /** Play, world 1, level 1, two boosts, play: on until the level's HUD shows. */
    static void toLevel(Device d)
    {
        tapWhen(d, MainMenuScreen.class, 120);
        tapWhen(d, SelectWorldScreen.class, 110);
        tapWhen(d, SelectLevelScreen.class, 10);
        tapWhen(d, SelectBoostScreen.class, 501);
        tapId(d, 502);
        tapId(d, 110);
        assertTrue("on " + d.screen(), d.runUntil(() -> d.screen() instanceof HudScreen, 20000));
    }

    static void tapWhen(Device d, Class<?> screen, int id)
    {
        assertTrue("on " + d.screen(), d.runUntil(() -> screen.isInstance(d.screen()), 5000));
        tapId(d, id);
    }

    static void tapId(Device d, int id)
    {
        UIControll c = d.screen().findByID(id);
        assertNotNull("no control " + id + " on " + d.screen(), c);
        d.tap((int) (c.left + c.width / 2), (int) (c.top + c.height / 2));
    }

    /** The app is closed and opened again: the Activity's life ends, a new one starts. */
    static Device restart(Device d)
    {
        d.controller.pause().stop().destroy();
        return Device.start(800, 480);
    }
}
