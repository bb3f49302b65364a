package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.font.CGFont;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Options;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Text in a box, wrapped to the box's width at spaces and at '\u00ff' line breaks, placed by the
 * anchor bits of its alignment (HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16, BOTTOM 32).
 * Text taller than the box starts at its top and scrolls; an interactive text scrolls by dragging.
 * Text is the font's encoded form: translated strings, or encodeDynamicString for built ones.
 */
public class UIStaticText extends UIControll
{
	protected String m_szText = "";
	protected int m_nFontID = 0;
	/** Glyph size in design units. */
	protected float m_fFontSize = 30.0f;
	protected int m_nAlignment = 3;
	protected int m_nColor = 0xffffffff;
	protected boolean m_bClipping = false;
	protected boolean m_bInteractive = false;
	/** How far the text has moved up in the box, in design units. */
	protected float m_fScrollPos = 0.0f;

	/** The wrapped lines and the font they were measured with; null after a change of text or size. */
	protected Vector<String> m_Lines = null;
	protected CGFont m_LinesFont = null;
	protected float m_fLineHeight = 0.0f;

	public void setText(String s)
	{
		if (s.equals(m_szText))
			return;
		m_szText = s;
		m_Lines = null;
		m_fScrollPos = 0.0f;
	}

	public void SetFontID(int id)			{ m_nFontID = id; m_Lines = null; }
	public void setFontSize(float size)		{ m_fFontSize = size; m_Lines = null; }
	public void setAlignment(int a)			{ m_nAlignment = a; }
	public void SetClipping(boolean b)		{ m_bClipping = b; }
	public void SetInteractive(boolean b)	{ m_bInteractive = b; }

	/**
	 * The common fields (UIScreen.loadHead), then a UTF text key (empty for no text) translated
	 * through the language pack, an int font ID, a float font size, an int alignment and an int
	 * 0xAARRGGBB colour.
	 */
	@Override
	public boolean loadFrom(DataInputStream is)
	{
		try
		{
			UIScreen.loadHead(this, is);
			String key = is.readUTF();
			m_nFontID = is.readInt();
			m_fFontSize = is.readFloat();
			m_nAlignment = is.readInt();
			m_nColor = is.readInt();
			if (key.length() > 0)
				setText(ApplicationData.lp.getTranslatedString(Options.languageID, key));
		}
		catch (IOException e)
		{
			return false;
		}
		return true;
	}

	/** Wraps the text to the box width, measured at the font size in design units. */
	protected Vector<String> GetLines()
	{
		CGFont font = ApplicationData.getFontByID(m_nFontID);
		if (m_Lines != null && font == m_LinesFont)
			return m_Lines;
		m_Lines = new Vector<String>();
		m_LinesFont = font;
		font.SetSize((int)m_fFontSize);
		m_fLineHeight = font.GetLineHeight();
		char space = font.getDecodedCharIndex(' ');
		int nStart = 0;
		while (nStart <= m_szText.length())
		{
			int nEnd = m_szText.indexOf('\u00ff', nStart);
			if (nEnd < 0)
				nEnd = m_szText.length();
			String line = null;
			String paragraph = m_szText.substring(nStart, nEnd);
			int nWord = 0;
			while (nWord <= paragraph.length())
			{
				int nWordEnd = paragraph.indexOf(space, nWord);
				if (nWordEnd < 0)
					nWordEnd = paragraph.length();
				String word = paragraph.substring(nWord, nWordEnd);
				if (line == null)
					line = word;
				else if (font.GetStringWidth(line + space + word) <= width)
					line = line + space + word;
				else
				{
					m_Lines.addElement(line);
					line = word;
				}
				nWord = nWordEnd + 1;
			}
			m_Lines.addElement(line);
			nStart = nEnd + 1;
		}
		return m_Lines;
	}

	/** Height of the wrapped text in design units. */
	protected float GetTextHeight()
	{
		return m_szText.length() == 0 ? 0 : GetLines().size() * m_fLineHeight;
	}

	protected float GetMaxScroll()
	{
		return Math.max(0.0f, GetTextHeight() - height);
	}

	/** Moves the text up by d design units (down when negative), kept within its scroll range. */
	public void Scroll(float d)
	{
		m_fScrollPos = Math.max(0.0f, Math.min(GetMaxScroll(), m_fScrollPos + d));
	}

	/**
	 * Moves the text up by d without bounds; once it has left the top of the box it comes in
	 * again from below, as credits do.
	 */
	public void automateScroll(float d)
	{
		m_fScrollPos += d;
		if (m_fScrollPos > GetTextHeight())
			m_fScrollPos = -height;
	}

	/** Puts the text p design units up (below its place when negative). */
	public void setMultiLineScrollPos(float p)	{ m_fScrollPos = p; }

	public boolean isScrollMin()			{ return m_fScrollPos <= 0.0f; }
	public boolean isScrollMax()			{ return m_fScrollPos >= GetMaxScroll(); }
	public boolean isScrollersNeeded()		{ return GetTextHeight() > height; }

	/** A finger held on the text moved to screen row y: the text follows it. */
	void Drag(int y)
	{
		if (m_nLastTouchY >= 0)
		{
			m_fTouchDY = y - m_nLastTouchY;
			Scroll(-m_fTouchDY / UIScreen.GetScale());
		}
		m_nLastTouchY = y;
	}

	@Override
	public void draw()
	{
		CGFont font = ApplicationData.getFontByID(m_nFontID);
		if (m_szText.length() == 0)
			return;
		Vector<String> lines = GetLines();
		float[] b = UIScreen.ScreenBox(this, 1.0f);
		// Pixels per design unit here, with the screen's animation scale
		float k = height > 0 ? (b[3] - b[1]) / height : UIScreen.GetScale();
		float fTextHeight = GetTextHeight();

		float fTop = 0.0f;
		if (fTextHeight < height)
		{
			if ((m_nAlignment & 2) != 0)
				fTop = (height - fTextHeight) / 2.0f;
			else if ((m_nAlignment & 32) != 0)
				fTop = height - fTextHeight;
		}
		fTop -= m_fScrollPos;

		if (m_bClipping)
			Graphic2D.SetClip((int)b[0], (int)b[1], (int)Math.ceil(b[2] - b[0]), (int)Math.ceil(b[3] - b[1]));
		font.SetColor((m_nColor >> 16) & 0xff, (m_nColor >> 8) & 0xff, m_nColor & 0xff, (m_nColor >>> 24) & 0xff);
		font.SetSize(Math.round(m_fFontSize * k));
		for (int i = 0; i < lines.size(); i++)
		{
			float y = b[1] + (fTop + i * m_fLineHeight) * k;
			if (m_bClipping && (y > b[3] || y + m_fLineHeight * k < b[1]))
				continue;
			String line = lines.elementAt(i);
			float x = b[0];
			if ((m_nAlignment & 1) != 0)
				x = (b[0] + b[2] - font.GetStringWidth(line)) / 2.0f;
			else if ((m_nAlignment & 8) != 0)
				x = b[2] - font.GetStringWidth(line);
			font.DrawString(line, x, y);
		}
		if (m_bClipping)
			Graphic2D.SetClip(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
	}
}
