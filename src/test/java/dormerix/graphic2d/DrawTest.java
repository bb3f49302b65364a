package dormerix.graphic2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.microedition.khronos.opengles.GL11;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import dormerix.project_gui.Menus;
import dormerix.core.ApplicationData;
import dormerix.core.LanguagePack;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGEngineRenderer;
import dormerix.project_gameplay.WorldObject;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.SelectBoostScreen;
import dormerix.project_gui.SoundScreen;
import dormerix.system.FileManager;
import dormerix.system.OpenGLRenderer;
import dormerix.system.Options;
import dormerix.system.Platform;

@RunWith(RobolectricTestRunner.class)
public class DrawTest
{
    /** One glDrawArrays: the texture bound (0 for none) and its first vertex. */
    static class Draw
    {
        int tex, count;
        float x, y, u, v;
    }

    /** The phone's GPU as the device plays it, noting each draw, scissor and colour on the way. */
    static class Recorder
    {
        final List<Draw> draws = new ArrayList<>();
        final List<Object[]> calls = new ArrayList<>();
        int bound;
        boolean textured = true;
        FloatBuffer xy, uv;
        final GL11 gl;

        Recorder(GL11 target)
        {
            gl = (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class }, (p, m, a) -> {
                String n = m.getName();
                if (n.equals("glBindTexture")) bound = (Integer) a[1];
                if (n.equals("glEnable") && a[0].equals(GL11.GL_TEXTURE_2D)) textured = true;
                if (n.equals("glDisable") && a[0].equals(GL11.GL_TEXTURE_2D)) textured = false;
                if (n.equals("glVertexPointer")) xy = (FloatBuffer) a[3];
                if (n.equals("glTexCoordPointer")) uv = (FloatBuffer) a[3];
                if (n.equals("glScissor") || n.equals("glColor4f")) calls.add(new Object[] { n, a });
                if (n.equals("glDrawArrays"))
                {
                    Draw d = new Draw();
                    d.tex = textured ? bound : 0;
                    d.count = (Integer) a[2];
                    d.x = xy.get(0);
                    d.y = xy.get(1);
                    d.u = uv.get(0);
                    d.v = uv.get(1);
                    draws.add(d);
                }
                return m.invoke(target, a);
            });
        }

        /** Makes this the GL that drawing goes to, with nothing noted yet. */
        Recorder use()
        {
            OpenGLRenderer.GL = gl;
            draws.clear();
            calls.clear();
            return this;
        }

        /** One frame of the game drawn through this recorder. */
        void frame(Device d)
        {
            use();
            d.view.onDrawFrame(gl);
        }

        /** The text drawn with the font's glyph image, read back from the glyph boxes, spaces left out. */
        String text(String fontPath) throws Exception
        {
            CGTexture tex = TextureManager.CreateFilteredTexture(fontPath.replace(".txt", ".png"));
            Map<String, Character> glyphs = new HashMap<>();
            BufferedReader r = new BufferedReader(new InputStreamReader(FileManager.OpenFile(fontPath), "ISO-8859-1"));
            for (String line; (line = r.readLine()) != null;)
            {
                String[] t = line.split(" ");
                if (t.length == 6) glyphs.put(t[1] + "," + t[2], (char) Integer.parseInt(t[0]));
            }
            StringBuilder sb = new StringBuilder();
            for (Draw d : draws)
                if (d.tex == tex.m_nTextureID && tex.m_nTextureID != 0)
                    sb.append(glyphs.get(Math.round(d.u * tex.GetWidth()) + "," + Math.round(d.v * tex.GetHeight())));
            return sb.toString();
        }
    }

    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale()
    {
        Locale.setDefault(locale);
    }

    /** From the Activity's start, through the logos, to the sound prompt: the recorder draws its frame. */
    private static Recorder soundPrompt(Device d)
    {
        assertTrue(d.runUntil(() -> {
            if (!(d.screen() instanceof SoundScreen)) d.tap(5, 5);
            return d.screen() instanceof SoundScreen;
        }, 15000));
        d.run(400);
        Recorder rec = new Recorder(d.gl.gl);
        rec.frame(d);
        return rec;
    }

    /** Answers the sound prompt with button nID and runs on through the splash to the main menu. */
    private static void mainMenu(Device d, int nID)
    {
        Menus.tap(d, nID);
        assertTrue(d.runUntil(() -> {
            if (!(d.screen() instanceof MainMenuScreen)) d.tap(5, 5);
            return d.screen() instanceof MainMenuScreen;
        }, 15000));
    }

    private static String tr(String key)
    {
        return ApplicationData.lp.getTranslatedString(Options.languageID, key).replace(" ", "");
    }

    @Test
    public void menusDrawTheirImagesAndTextsAt800x480() throws Exception
    {
        Device d = Device.start(800, 480);
        Recorder rec = soundPrompt(d);
        String font = Platform.mainFolder + "/font.txt";
        assertEquals("/400x240", Platform.mainFolder);
        assertTrue(rec.text(font), rec.text(font).contains(tr("TID_SOUND_QUESTION")));

        mainMenu(d, 100);
        d.run(1500);
        rec.frame(d);
        String menu = rec.text(font);
        for (String key : new String[] { "TID_PLAY", "TID_OPTIONS", "TID_HELP", "TID_SHOP" })
            assertTrue(menu, menu.contains(tr(key)));
        // Besides the glyphs, the menu's own images are bound and drawn.
        int nImages = 0;
        CGTexture glyphs = TextureManager.CreateFilteredTexture(Platform.mainFolder + "/font.png");
        for (Draw draw : rec.draws)
            if (draw.tex != 0 && draw.tex != glyphs.m_nTextureID) nImages++;
        assertTrue(nImages >= 6);
    }

    @Test
    public void germanPhoneGetsLanguage1At1280x720() throws Exception
    {
        Locale.setDefault(Locale.GERMANY);
        Device d = Device.start(1280, 720);
        Recorder rec = soundPrompt(d);
        assertEquals(1, Options.languageID);
        assertEquals(1, LanguagePack.currentLanguageID);
        assertEquals("/800x480", Platform.mainFolder);
        assertTrue(rec.text("/800x480/font.txt").contains("MitTonspielen?"));

        // A key the pack lacks comes back as plain NO_STRING_FOUND, which the font shows as it is.
        rec.use();
        ApplicationData.defaultFont.DrawString(ApplicationData.lp.getTranslatedString(1, "TID_NOT_THERE"), 0, 0);
        assertEquals("NO_STRING_FOUND", rec.text("/800x480/font.txt"));
    }

    @Test
    public void handleMadeBeforeClearTexturesAndInitDrawsAgain()
    {
        Device d = Device.start(800, 480);
        soundPrompt(d);
        mainMenu(d, 101);
        // Made at the splash; the shop and every level use it after the textures were cleared.
        CGTexture boost = SelectBoostScreen.m_Textures[0];
        Recorder rec = new Recorder(d.gl.gl).use();
        Graphic2D.DrawRegion(boost, 10, 10, 0, 0, 74, 74, 1, 1);
        int nFirst = boost.m_nTextureID;
        assertTrue(nFirst != 0);

        ApplicationData.setMainMenuMode();
        assertEquals(0, boost.m_nTextureID);
        d.view.onSurfaceChanged(d.gl.gl, 800, 480);
        rec.use();
        Graphic2D.DrawRegion(boost, 10, 10, 0, 0, 74, 74, 1, 1);
        assertTrue(boost.m_nTextureID != 0 && boost.m_nTextureID != nFirst);
        assertEquals(1, rec.draws.size());
        assertEquals(boost.m_nTextureID, rec.draws.get(0).tex);
        assertTrue(boost == TextureManager.CreateFilteredTexture("/menu/b_boost_1.png"));
    }

    @Test
    public void missingImageIsLoggedAndDrawsNothing()
    {
        Recorder rec = new Recorder(Device.start(800, 480).gl.gl).use();
        CGTexture tex = TextureManager.AddTexture("/menu/not_there.png");
        assertFalse(tex.Activate());
        Graphic2D.DrawImage(tex, 100, 100, 3);
        Graphic2D.DrawRegionAlpha(tex, 0, 0, 0, 0, 10, 10, 1, 1, 0.5f, 128);
        assertEquals(0, rec.draws.size());
        assertEquals(0, tex.GetWidth());
    }

    /** On a scaled screen a camera shift moves a background's still and animated pictures alike. */
    @Test
    public void stillAndAnimatedBackgroundPicturesMoveTogetherWithTheCamera()
    {
        Recorder rec = new Recorder(Device.start(1280, 720).gl.gl).use();
        // As a level's load does: 1280x720 scales the design area by 1.5, and the axes stay.
        CGEngine.Init();
        assertEquals(1.5f, CGEngine.m_fEngineScale, 0);
        boolean bChangeAxis = CGEngine.m_bEngineChangeAxis;
        CGEngine.m_bEngineChangeAxis = false;
        WorldObject still = new WorldObject(), animated = new WorldObject();
        for (WorldObject o : new WorldObject[] { still, animated })
        {
            o.m_Texture = new CGTexture[] { TextureManager.CreateFilteredTexture("/menu/panel.png") };
            o.m_bVisible = true;
            o.m_fX = 100;
            o.m_fY = 50;
            o.m_fW = 200;
            o.m_fH = 100;
        }
        still.m_nAnimSize = 1;
        animated.m_nAnimSize = 2;
        animated.m_nAnimGridX = 2;
        animated.m_nAnimGridY = 1;
        CGEngine.m_fCameraPosX = 30;
        CGEngine.m_fCameraPosY = 12;
        CGEngineRenderer.RenderWorldObject(still);
        CGEngineRenderer.RenderWorldObject(animated);
        CGEngine.m_fCameraPosX = 0;
        CGEngine.m_fCameraPosY = 0;
        CGEngine.m_bEngineChangeAxis = bChangeAxis;
        assertEquals(rec.draws.get(0).x, rec.draws.get(1).x, 0.01);
        assertEquals(rec.draws.get(0).y, rec.draws.get(1).y, 0.01);
    }

    @Test
    public void screenPixelsAnchorsClipAndColours()
    {
        Recorder rec = new Recorder(Device.start(800, 480).gl.gl).use();
        // Anchor 3 centres the image on the point; 8 | 32 puts its bottom right corner there.
        CGTexture tex = TextureManager.CreateFilteredTexture("/400x240/font.png");
        Graphic2D.DrawImage(tex, 400, 300, 3);
        Graphic2D.DrawImage(tex, 400, 300, 8 | 32);
        assertEquals(400 - tex.GetWidth() / 2, rec.draws.get(0).x, 0);
        assertEquals(300 - tex.GetHeight() / 2, rec.draws.get(0).y, 0);
        assertEquals(400 - tex.GetWidth(), rec.draws.get(1).x, 0);
        assertEquals(300 - tex.GetHeight(), rec.draws.get(1).y, 0);

        // A half turn about the centre puts the top left corner at the bottom right.
        Graphic2D.DrawRegion(tex, 10, 20, 0, 0, 50, 40, 1, 1, (float) Math.PI);
        assertEquals(50, rec.draws.get(2).x, 0.01);
        assertEquals(40, rec.draws.get(2).y, 0.01);

        // Scissor rows count from the bottom of the 480 high surface.
        rec.calls.clear();
        Graphic2D.SetClip(10, 20, 100, 50);
        Object[] scissor = rec.calls.get(0);
        assertEquals("glScissor", scissor[0]);
        assertEquals("[10, 410, 100, 50]", java.util.Arrays.toString((Object[]) scissor[1]));

        // An int colour arrives sign-extended; its alpha byte still reads 0x90. The fill is untextured.
        Graphic2D.ClearScreen(0, 0, 800, 480, 0x90ffffff);
        Object[] colour = (Object[]) rec.calls.get(1)[1];
        assertEquals(0x90 / 255.0f, (Float) colour[3], 0.001);
        assertEquals(1.0f, (Float) colour[0], 0.001);
        assertEquals(0, rec.draws.get(3).tex);
    }
}
