/*
 * Checks CGFont, loaded from the 800x480 font file, together with the LanguagePack strings it
 * draws. Pack text comes out as glyph codes the font can draw. Length-prefixed pack fields read
 * whole even from a stream that gives one byte a call. Encoding and measuring honour the line
 * break code, a new size scales widths, and a missing font measures zero and draws without
 * throwing.
 */
package dormerix.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dormerix.core.ApplicationData;
import dormerix.core.LanguagePack;
import dormerix.system.FileManager;

@RunWith(RobolectricTestRunner.class)
public class FontTest
{
    private CGFont font;

    @Before
    public void loadFont()
    {
        FileManager.m_AppActivity = Robolectric.buildActivity(Activity.class).get();
        font = new CGFont();
        font.Load("/800x480/font.txt");
        ApplicationData.defaultFont = font;
    }

    @Test
    public void packStringsMapThroughTheFont()
    {
        LanguagePack lp = LanguagePack.create("/gameTexts.EEE", 1);
        // Glyph index = Latin-1 code, so the decoded German text reads as the text itself.
        String back = lp.getTranslatedString(1, "TID_BACK");
        assertEquals("Zur\u00fcck", back);
        assertEquals(0xfc, back.charAt(3));
        // CR LF in the pack becomes the line break.
        String help = lp.getTranslatedString(1, "TID_HELP_TEXT");
        // Two line breaks in a row: the blank line between the two sentences.
        assertTrue(help.indexOf("screen to slice the food as it flies.\u00ff\u00ffYou have three lives.") > 0);
        assertTrue(help.indexOf('\r') < 0 && help.indexOf('\n') < 0);
        // Every language the locale can pick is there and has text.
        for (int nLang = 0; nLang <= 6; nLang++)
            assertTrue(LanguagePack.create("/gameTexts.EEE", nLang).getTranslatedString(nLang, "TID_ACHIEVEMENT_HEADER_47").length() > 0);
    }

    /** A stream that hands over a byte a call, as one from the network may: each field is still read whole. */
    @Test
    public void packFieldsReadWholeFromAStreamThatGivesAByteACall() throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Four fields, each led by an int length: 4 bytes of "font", 7 UTF-16 chars of "English",
        // then 3 bytes and 2 chars to be skipped, and finally 99 as an end marker.
        out.writeInt(4);
        out.writeBytes("font");
        out.writeInt(7);
        out.writeChars("English");
        out.writeInt(3);
        out.writeBytes("abc");
        out.writeInt(2);
        out.writeChars("de");
        out.writeInt(99);
        DataInputStream dis = new DataInputStream(new FilterInputStream(new ByteArrayInputStream(bytes.toByteArray()))
        {
            @Override
            public int read(byte[] b, int off, int len) throws IOException
            {
                // Each read returns at most one byte and each skip passes at most one, so a reader
                // that trusts a single call to fill or pass a field would fall short.
                return super.read(b, off, Math.min(len, 1));
            }

            @Override
            public long skip(long n) throws IOException
            {
                return super.skip(Math.min(n, 1));
            }
        });
        assertEquals("font", LanguagePack.deSerializeString(dis));
        assertEquals("English", LanguagePack.deSerializeString2(dis));
        LanguagePack.skipString(dis);
        LanguagePack.skipShortsString(dis);
        // Reading 99 here shows that the skips passed exactly 3 bytes and 2 * 2 = 4 bytes.
        assertEquals(99, dis.readInt());
    }

    @Test
    public void encodesAndMeasuresLines()
    {
        // '\n' is the line break; a character the font lacks shows as '?'.
        assertEquals("1-5\u00ff\u00e4?", font.encodeDynamicString("1-5\n\u00e4\u20ac"));

        int nNative = font.GetLineHeight();
        int nWidth = font.GetStringWidth("Shop");
        // At native size, the width of the four glyphs is greater than the line height.
        assertTrue(nWidth > nNative);
        // Measuring stops at the line break.
        assertEquals(nWidth, font.GetStringWidth("Shop\u00ffand more"));
        // Setting the size to twice the native line height doubles both the line height and the
        // width, the width within 1 pixel for rounding.
        font.SetSize(2 * nNative);
        assertEquals(2 * nNative, font.GetLineHeight());
        assertEquals(2 * nWidth, font.GetStringWidth("Shop"), 1);
    }

    @Test
    public void missingFontDrawsNothingAndKeepsTheGameGoing()
    {
        CGFont none = new CGFont();
        none.Load("/800x480/no_font.txt");
        // With no font file, measuring gives 0 and drawing returns quietly.
        assertEquals(0, none.GetStringWidth("Shop"));
        none.DrawString("Shop", 0, 0);
    }
}
