/*
 * Checks the effect system on a started device and an initialised game. Every template in
 * CGDynamicObj.m_Templates must parse, and the images it names must exist. The parser must reject
 * an unknown line. Effects in the static list m_Current must run, end and be removed. A press must
 * place the blade effect in layout coordinates. The effect tests clear m_Current first because it
 * lives longer than a single test.
 */
package dormerix.particles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.project_gameplay.FingerTrailManager;
import dormerix.system.FileManager;

@RunWith(RobolectricTestRunner.class)
public class CGDynamicObjTest
{
    @Test
    public void everyTemplateTheGameNamesIsReadWithItsImages() throws Exception
    {
        Device.start(800, 480);
        ApplicationData.getApplicationData().initGame();
        assertEquals(44, CGDynamicObj.m_Templates.size());
        for (Object name : CGDynamicObj.m_Templates.keySet())
        {
            assertTrue(name.toString(), ((CGDynamicObj.Emitter[]) CGDynamicObj.m_Templates.get(name)).length > 0);
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one string; for each image line only the file name after the last slash is
            // looked up under /Particles/.
            String text = new Scanner(FileManager.OpenFile("/DO/" + name)).useDelimiter("\\A").next();
            for (String line : text.split("\n"))
                if (line.startsWith("image "))
                    assertNotNull(line, FileManager.OpenFile("/Particles/" + line.substring(line.lastIndexOf('/') + 1)));
        }
    }

    @Test
    public void aLineTheFormatDoesNotKnowIsRefusedWithItsNumber()
    {
        try
        {
            // Lines are counted from 1 with the comment line included, so the unknown keyword on
            // the fifth line puts the number 5 in the message.
            CGDynamicObj.ParseTemplate("# x\nemitter\ncount 1\nspeed 1 2\nwobble 3\n");
            fail();
        }
        catch (IllegalArgumentException e)
        {
            assertEquals("Effect template line 5: wobble 3", e.getMessage());
        }
    }

    @Test
    public void aRunningEffectLastsUntilRemovedByNameAndABurstEndsByItself()
    {
        Device d = Device.start(800, 480);
        ApplicationData.getApplicationData().initGame();
        CGDynamicObj.ClearCurrentDynamics();
        CGDynamicObj.AddToCurrentDynamics("frenzy_run.do", 400, 240, 0);
        CGDynamicObj.AddToCurrentDynamics("score_25.do", 100, 100, 0);
        CGDynamicObj.AddToCurrentDynamics("no_such.do", 100, 100, 0);
        int before = d.gl.count("glDrawArrays");
        // Sixty steps of 500 ms give 30 s of effect time; the draw count must grow by more than
        // one call per step on average.
        for (int t = 0; t < 60; t++)
            CGDynamicObj.StepCurrentDynamics(500);
        assertTrue(d.gl.count("glDrawArrays") - before > 60);
        assertEquals(-1, CGDynamicObj.FindInCurrentDynamics("score_25.do"));
        int index = CGDynamicObj.FindInCurrentDynamics("frenzy_run.do");
        assertEquals(0, index);

        // An index of -1 is passed without the test failing, so removal must ignore it; after
        // removing with '1' one entry still remains and only a further 2000 ms step empties the
        // list, whereas '0' at the end removes at once.
        CGDynamicObj.RemoveFromCurrentDynamics(-1, '1');
        CGDynamicObj.RemoveFromCurrentDynamics(index, '1');
        assertEquals(-1, CGDynamicObj.FindInCurrentDynamics("frenzy_run.do"));
        assertEquals(1, CGDynamicObj.m_Current.size());
        CGDynamicObj.StepCurrentDynamics(2000);
        assertEquals(0, CGDynamicObj.m_Current.size());

        CGDynamicObj.AddToCurrentDynamics("power_run_1.do", 400, 240, 0);
        CGDynamicObj.RemoveFromCurrentDynamics(0, '0');
        assertEquals(0, CGDynamicObj.m_Current.size());
    }

    @Test
    public void bladeSparksStartUnderTheFingerOnAWideScreen()
    {
        Device.start(1280, 720);
        ApplicationData.getApplicationData().initGame();
        FingerTrailManager.Init();
        CGDynamicObj.ClearCurrentDynamics();
        TouchCommand press = new TouchCommand();
        press.onPressed = 1;
        press.areaX = 640;
        press.areaY = 360;
        ApplicationData.getGame().processTouchCommand(press);
        CGDynamicObj.Dynamic knife = (CGDynamicObj.Dynamic) CGDynamicObj.m_Current.elementAt(0);
        assertEquals("knife.do", knife.m_Name);
        // The press at 640,360 is the centre of the 1280x720 screen and the effect sits at
        // 400,240, the centre of an 800x480 layout: 640*800/1280 = 400 and 360*480/720 = 240.
        assertEquals(400, knife.m_fX, 0.01);
        assertEquals(240, knife.m_fY, 0.01);
    }
}
