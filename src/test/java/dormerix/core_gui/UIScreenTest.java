/*
 * Drives UIScreen through a Probe subclass that logs its down and up actions. The tests feed it
 * hand-built TouchCommands through keyTouchEvent, on layouts read from .lrs files or on one
 * control read from bytes written in the test. Before each test, setUp gives FileManager an
 * Activity and sets a fixed surface size, font and language, so layouts scale the same way every
 * time.
 */
package dormerix.core_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.system.FileManager;
import dormerix.system.Platform;

/**
 * The touch rules, scrolling, animations and transitions of the screens, on real layouts of a
 * 1024x600 surface: design units scale by 1.25 and the design area starts 12 pixels from the left.
 */
@RunWith(RobolectricTestRunner.class)
public class UIScreenTest
{
    /**
     * Logs each action. A down entry notes whether the control is checked when the action runs, so
     * a test can see that the check flips first.
     */
    static class Probe extends UIScreen
    {
        List<String> log = new ArrayList<>();

        /**
         * A null path leaves the screen with no controls, for tests that add their own.
         */
        Probe(String path)
        {
            if (path != null)
                loadFromFile(path);
        }

        @Override
        public boolean onTouchDownAction(int id)
        {
            log.add("down " + id + (findByID(id).getCheck() ? " checked" : ""));
            return true;
        }

        @Override
        public boolean onTouchUpAction(int id)
        {
            log.add("up " + id);
            return true;
        }

        /**
         * Sends one touch at pixel x, y. As the tests use it, pressed 1 is a press, 2 a move and 0
         * a release. Returns whether the screen took the touch.
         */
        boolean touch(int pressed, int x, int y)
        {
            TouchCommand cmd = new TouchCommand();
            cmd.onPressed = pressed;
            cmd.areaX = x;
            cmd.areaY = y;
            return keyTouchEvent(cmd);
        }
    }

    @Before
    public void setUp()
    {
        FileManager.m_AppActivity = Robolectric.buildActivity(Activity.class).setup().get();
        ApplicationData.screenWidth = 1024;
        ApplicationData.screenHeight = 600;
        Platform.Set100Percent();
        ApplicationData.initFontAndLanguage();
    }

    @Test
    public void pressAndReleaseOnOneControlGiveDownThenUp()
    {
        // Main menu "Play" is at 250,50 300x64: pixels 324.5,62.5 to 699.5,142.5
        Probe p = new Probe("/mainmenu_view.lrs");
        assertTrue(p.touch(1, 330, 70));
        assertTrue(p.findByID(120).getSelect());
        // The release at 690,140 is still inside Play's box, so the up action runs and the
        // selection is dropped.
        assertTrue(p.touch(0, 690, 140));
        assertEquals(List.of("down 120", "up 120"), p.log);
        assertFalse(p.findByID(120).getSelect());
    }

    @Test
    public void releaseElsewhereGivesNoActionAndTouchesOnNothingGoOn()
    {
        Probe p = new Probe("/mainmenu_view.lrs");
        assertTrue(p.touch(1, 512, 100));
        // The move to y 200 leaves Play's box, which ends at pixel 142.5, so it is not taken. The
        // release that follows is taken, but it runs no up action.
        assertFalse(p.touch(2, 512, 200));
        assertTrue(p.touch(0, 512, 200));
        assertEquals(List.of("down 120"), p.log);
        // the background image and the labels take no touch; neither do hidden or inactive buttons
        assertFalse(p.touch(1, 512, 20));
        assertFalse(p.touch(0, 512, 20));
        p.findByID(121).setActive(false);
        p.findByID(122).setVisible(false);
        assertFalse(p.touch(1, 512, 250));
        assertFalse(p.touch(1, 512, 350));
        assertEquals(1, p.log.size());
    }

    @Test
    public void checkButtonFlipsBeforeItsDownAction()
    {
        Probe p = new Probe("/options_view.lrs");
        UIControll music = p.findByID(102);
        // A point 10 design units inside the control's top left corner, scaled by 1.25, with x
        // also shifted by the 12 pixel margin. A left of 100 gives 12 + 137.5, cast to 149.
        int x = (int)(12 + (music.left + 10) * 1.25f), y = (int)((music.top + 10) * 1.25f);
        p.touch(1, x, y);
        p.touch(0, x, y);
        p.touch(1, x, y);
        // The first press flips the check on before its action sees it. The second press flips it
        // off again.
        assertEquals(List.of("down 102 checked", "up 102", "down 102"), p.log);
    }

    @Test
    public void closingScreenTakesTouchesWithoutActingUntilFocusComesBack()
    {
        Probe p = new Probe("/mainmenu_view.lrs");
        p.readyForClose = true;
        p.StartAnimationOut();
        // With the out animation running on a screen ready to close, touches are taken but neither
        // action runs.
        assertTrue(p.touch(1, 330, 70));
        assertTrue(p.touch(0, 330, 70));
        assertTrue(p.log.isEmpty());
        p.onFocusBack();
        assertFalse(p.isReadyForClose());
        p.touch(1, 330, 70);
        assertEquals(List.of("down 120"), p.log);
    }

    @Test
    public void interactiveTextWrapsScrollsInItsRangeAndFollowsADrag()
    {
        Probe p = new Probe("/help_view.lrs");
        UIStaticText text = (UIStaticText)p.findByID(200);
        String word = ApplicationData.defaultFont.encodeDynamicString("word ");
        text.setText(word.repeat(400));
        assertTrue(text.isScrollersNeeded() && text.isScrollMin() && !text.isScrollMax());
        // not interactive yet: the press goes on
        assertFalse(p.touch(1, 500, 300));
        text.SetInteractive(true);
        assertTrue(p.touch(1, 500, 300));
        assertTrue(p.touch(2, 500, 200));
        // A drag up of 100 pixels scrolls 100 / 1.25 = 80 design units.
        assertEquals(80.0f, text.m_fScrollPos, 0.01f);
        p.touch(0, 500, 200);
        // Scrolling clamps: far past the end it stops at text height minus box height, and far
        // before the start it stops at the minimum.
        text.Scroll(100000);
        assertTrue(text.isScrollMax());
        assertEquals(text.GetTextHeight() - text.height, text.m_fScrollPos, 0.01f);
        text.Scroll(-100000);
        assertTrue(text.isScrollMin());

        text.setText(word);
        assertFalse(text.isScrollersNeeded());
        text.setMultiLineScrollPos(-text.height);
        text.automateScroll(text.height + text.GetTextHeight() + 1);
        // Automatic scrolling starts with the text one box height below. Carrying it past the
        // text's end brings it back to -height.
        assertEquals(-text.height, text.m_fScrollPos, 0.01f);
    }

    @Test
    public void outAnimationMovesControlsAndHoldsTheCloseUntilItEnds() throws IOException
    {
        // An image at 100,100 100x50 whose out track of translate X goes 0 -> 300 in 400 ms
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(bytes);
        // The bytes as loadFrom and loadAnimations read them: an int, the box, a boolean and an
        // empty string. Then come twelve tracks, each a key count followed by that many time and
        // value pairs.
        os.writeInt(7);
        os.writeInt(100); os.writeInt(100); os.writeInt(100); os.writeInt(50);
        os.writeBoolean(true);
        os.writeUTF("");
        for (int i = 0; i < 12; i++)
        {
            os.writeInt(i == 2 ? 2 : 0);
            if (i == 2)
            {
                os.writeInt(0); os.writeFloat(0);
                os.writeInt(400); os.writeFloat(300);
            }
        }
        UIImage image = new UIImage();
        DataInputStream is = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        assertTrue(image.loadFrom(is) && image.loadAnimations(is));
        Probe p = new Probe(null);
        // Probe(null) loads nothing, so the image is tied to the screen and added to its controls
        // by hand.
        image.setScreen(p);
        p.m_Controlls.add(image);

        p.StartAnimationOut();
        assertFalse(p.IsAnimationOutOver());
        p.onUpdate(100);
        // At 100 of 400 ms the shift is 300 * 100 / 400 = 75, so the left edge is 12 + 175 * 1.25
        // = 230.75 pixels.
        assertEquals(12 + (100 + 75) * 1.25f, UIScreen.ScreenBox(image, 1)[0], 0.01f);
        p.onUpdate(300);
        assertTrue(p.IsAnimationOutOver());
        // At 400 ms the track has reached 300: 12 + 400 * 1.25 = 512.
        assertEquals(12 + 400 * 1.25f, UIScreen.ScreenBox(image, 1)[0], 0.01f);
    }

    @Test
    public void blackTransitionOutHoldsTheCloseForItsLength()
    {
        Probe p = new Probe("/sound_view.lrs");
        p.SetTransition(UIScreen.eTransitionType_Black, UIScreen.eTransitionType_None, 300);
        p.StartTransitionOut();
        // The second argument is the out type. With None there, the out transition is over at once
        // even though the in type is Black.
        assertTrue(p.IsTransitionOver());
        p.SetTransition(UIScreen.eTransitionType_None, UIScreen.eTransitionType_Black, 300);
        p.StartTransitionOut();
        p.onUpdate(200);
        assertFalse(p.IsTransitionOver());
        p.onUpdate(100);
        // The black out transition ends only once the full 300 ms have passed; 200 ms is not
        // enough.
        assertTrue(p.IsTransitionOver());
    }

    @Test
    public void missingLayoutLoadsNothing()
    {
        Probe p = new Probe(null);
        // A missing file makes loadFromFile return false and leaves no control to find.
        assertFalse(p.loadFromFile("/no_such_view.lrs"));
        assertEquals(null, p.findByID(0));
    }
}
