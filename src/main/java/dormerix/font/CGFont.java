package dormerix.font;

import dormerix.core.Log;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.CGCamera;
import dormerix.system.FileManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Bitmap font. The glyph index of a character is its Latin-1 code, so plain Latin-1 text and
 * encoded text read the same; '\u00ff' is the line break. The descriptor is plain text:
 * <pre>
 * image font.png          glyph image, beside the descriptor
 * height 48               height of every glyph cell in the image
 * 65 10 0 30 -1 29        code, cell x, cell y, cell width, x offset from the pen, advance
 * </pre>
 */
public class CGFont
{
	private static final char LINE_BREAK = '\u00ff';

	private static class Glyph
	{
		int x, y, w, xoff, advance;
	}

	private Glyph[] m_Glyphs = new Glyph[LINE_BREAK];
	private CGTexture m_Texture = null;
	/** Cell height in image pixels. */
	private int m_nCellHeight = 1;
	/** Line height in screen pixels. */
	private int m_nSize = 1;
	private float m_fR = 1, m_fG = 1, m_fB = 1, m_fA = 1;

	/**
	 * A missing descriptor is logged and leaves a font that draws nothing.
	 */
	public void Load(String path)
	{
		InputStream is = FileManager.OpenFile(path);
		if (is == null)
		{
			Log.DEBUG_LOG(4, "Font not loaded: " + path);
			return;
		}
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "ISO-8859-1"));
			for (String line; (line = reader.readLine()) != null;)
			{
				String[] t = line.trim().split("\\s+");
				if (t[0].equals("image"))
					m_Texture = TextureManager.CreateFilteredTexture(path.substring(0, path.lastIndexOf('/') + 1) + t[1]);
				else if (t[0].equals("height"))
					m_nCellHeight = Integer.parseInt(t[1]);
				else if (t.length == 6)
				{
					Glyph g = new Glyph();
					g.x = Integer.parseInt(t[1]);
					g.y = Integer.parseInt(t[2]);
					g.w = Integer.parseInt(t[3]);
					g.xoff = Integer.parseInt(t[4]);
					g.advance = Integer.parseInt(t[5]);
					m_Glyphs[Integer.parseInt(t[0])] = g;
				}
			}
			reader.close();
		}
		catch (IOException e)
		{
			Log.DEBUG_LOG(4, "Font not read: " + path);
		}
		m_nSize = m_nCellHeight;
	}

	/** r, g, b, a 0-255; the glyphs are white, so this is the text colour. */
	public void SetColor(int r, int g, int b, int a)
	{
		m_fR = r / 255.0f;
		m_fG = g / 255.0f;
		m_fB = b / 255.0f;
		m_fA = a / 255.0f;
	}

	/** Line height in screen pixels. */
	public void SetSize(int pixels)
	{
		m_nSize = pixels;
	}

	public int GetLineHeight()
	{
		return m_nSize;
	}

	/**
	 * LF gives the line break; a character the font lacks gives '?'.
	 */
	public char getDecodedCharIndex(int code)
	{
		if (code == '\n')
			return LINE_BREAK;
		if (code >= 0 && code < LINE_BREAK && m_Glyphs[code] != null)
			return (char) code;
		return '?';
	}

	public String encodeDynamicString(String s)
	{
		char[] chars = new char[s.length()];
		for (int i = 0; i < chars.length; i++)
			chars[i] = getDecodedCharIndex(s.charAt(i));
		return new String(chars);
	}

	/**
	 * Width in screen pixels of the text up to the first line break, at the current size.
	 */
	public int GetStringWidth(String encoded)
	{
		int nAdvance = 0;
		for (int i = 0; i < encoded.length() && encoded.charAt(i) != LINE_BREAK; i++)
		{
			Glyph g = GetGlyph(encoded.charAt(i));
			if (g != null)
				nAdvance += g.advance;
		}
		return Math.round(nAdvance * GetScale());
	}

	/**
	 * Draws the text up to the first line break with its top left at x, y (screen pixels), in the
	 * current colour and size, inside the current Graphic2D clip.
	 */
	public void DrawString(String encoded, float x, float y)
	{
		if (m_Texture == null || !m_Texture.Activate())
			return;
		float s = GetScale();
		float fTexW = m_Texture.GetWidth();
		float fTexH = m_Texture.GetHeight();
		for (int i = 0; i < encoded.length() && encoded.charAt(i) != LINE_BREAK; i++)
		{
			Glyph g = GetGlyph(encoded.charAt(i));
			if (g == null)
				continue;
			if (g.w > 0)
			{
				Graphic2D.DrawRegionColor(m_Texture, x + g.xoff * s, y, g.x / fTexW, g.y / fTexH,
						x + (g.xoff + g.w) * s, y + m_nSize, (g.x + g.w) / fTexW, (g.y + m_nCellHeight) / fTexH,
						0, m_fR, m_fG, m_fB, m_fA);
			}
			x += g.advance * s;
		}
	}

	/**
	 * One line in the box x..x+w wide at the top of the screen, h high, centred in its height and
	 * clipped to the box (the version and FPS overlay).
	 */
	public void RenderString(String encoded, int x, int w, int h)
	{
		Graphic2D.SetClip(x, 0, w, h);
		DrawString(encoded, x, (h - m_nSize) / 2);
		Graphic2D.SetClip(0, 0, CGCamera.m_nViewDX, CGCamera.m_nViewDY);
	}

	private Glyph GetGlyph(char c)
	{
		return c < LINE_BREAK ? m_Glyphs[c] : null;
	}

	private float GetScale()
	{
		return m_nSize / (float) m_nCellHeight;
	}
}
