package dormerix.project_gui;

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
        Device d = Device.start(w, h);
        long end = System.currentTimeMillis() + 30000;
        while (!(d.screen() instanceof MainMenuScreen) && System.currentTimeMillis() < end)
        {
            if (d.screen() instanceof SoundScreen)
                tap(d, bSound ? 100 : 101);
            else
                d.tap(w / 2, h / 2);
        }
        return d;
    }

    /** Taps the middle of control id of the current screen, then lets a screen change settle. */
    public static UIScreen tap(Device d, int id)
    {
        UIScreen s = d.screen();
        UIControll c = s.findByID(id);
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
