/*
 * Robolectric tests that start the game on a simulated device and check that it keeps running. The
 * first surface brings up the logo screen and records its width. A key that arrives while no
 * screen is current is taken from the queue while frames carry on.
 */
package dormerix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.KeyEvent;

import device.Device;
import dormerix.core_gui.UIScreen;
import dormerix.project_gui.Logo1Screen;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @Test
    public void activityStartsTheGameOnItsFirstSurface()
    {
        Device d = Device.start(1280, 720);
        d.run(100);
        assertTrue(d.screen() instanceof Logo1Screen);
        assertEquals(1280, ApplicationData.screenWidth);
        // More than one tick and more than one clear show the frame loop kept going past its first
        // frame.
        assertTrue(ApplicationData.instance.m_nAppTickNr > 1);
        assertTrue(d.gl.count("glClear") > 1);
    }

    /** A key that comes while no screen is current goes on to the game, and the frames go on. */
    @Test
    public void keyWithNoScreenCurrentIsHandledAndFramesGoOn()
    {
        Device d = Device.start(800, 480);
        UIScreen.SetCurrentScreen(null);
        MsgManager.onKey(KeyEvent.KEYCODE_MENU, true);
        d.frame();
        assertNull(MsgManager.getKeyCommand(false));
    }
}
