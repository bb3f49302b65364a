package dormerix.project_gui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import device.Device;
import dormerix.core_gui.UIControll;
import dormerix.core_gui.UIScreen;

/** Drives the menus on the device stand-in: taps land where the controls are drawn. */
public class Menus
{
    /** Starts the game and answers the logos, the sound prompt (yes or no) and the splash. */
    public static Device start(int w, int h, boolean bSound)
    {
        return toMainMenu(Device.start(w, h), bSound);
    }

    public static Device toMainMenu(Device d, boolean bSound)
    {
        long end = System.currentTimeMillis() + 30000;
        while (!(d.screen() instanceof MainMenuScreen) && System.currentTimeMillis() < end)
        {
            if (d.screen() instanceof SoundScreen)
                tap(d, bSound ? 100 : 101);
            else
                d.tap(d.width / 2, d.height / 2);
        }
        assertTrue("on " + d.screen(), d.screen() instanceof MainMenuScreen);
        return d;
    }

    /** Play, world 1, level 1, two boosts, play: on until the level's HUD shows. */
    public static void toLevel(Device d)
    {
        tapWhen(d, MainMenuScreen.class, 120);
        tapWhen(d, SelectWorldScreen.class, 110);
        tapWhen(d, SelectLevelScreen.class, 10);
        tapWhen(d, SelectBoostScreen.class, 501);
        tap(d, 502);
        tap(d, 110);
        assertTrue("on " + d.screen(), d.runUntil(() -> d.screen() instanceof HudScreen, 20000));
    }

    /** Taps control id once a screen of that class is current. */
    public static UIScreen tapWhen(Device d, Class<?> screen, int id)
    {
        assertTrue("on " + d.screen(), d.runUntil(() -> screen.isInstance(d.screen()), 15000));
        return tap(d, id);
    }

    /** The app is closed and opened again: the Activity's life ends, a new one starts. */
    public static Device restart(Device d)
    {
        d.controller.pause().stop().destroy();
        return Device.start(d.width, d.height);
    }

    /** Taps the middle of control id of the current screen, then lets a screen change settle. */
    public static UIScreen tap(Device d, int id)
    {
        UIScreen s = d.screen();
        UIControll c = s.findByID(id);
        assertNotNull("no control " + id + " on " + s, c);
        float k = UIScreen.GetScale();
        d.tap((int)(s.GetOffsetX() + (c.left + c.width / 2) * k), (int)(s.GetOffsetY() + (c.top + c.height / 2) * k));
        d.run(60);
        return d.screen();
    }

    /** Makes s current with the current screen as its parent, as the game does for pop-ups. */
    public static UIScreen open(Device d, UIScreen s)
    {
        s.setParent(d.screen());
        UIScreen.SetCurrentScreen(s);
        d.run(60);
        return s;
    }

    public static Object field(Object o, String name)
    {
        try
        {
            for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
            {
                for (Field f : c.getDeclaredFields())
                {
                    if (f.getName().equals(name))
                    {
                        f.setAccessible(true);
                        return f.get(o);
                    }
                }
            }
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException(name);
    }
}
