package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A touchable image with three looks: normal, selected (while pressed, grown by
 * SetChangeSizeOnSelect) and inactive. Its word is a UIStaticText placed over it in the layout.
 */
public class UIButton extends UIControll
{
	protected CGTexture m_NormalTexture = null;
	protected CGTexture m_SelectedTexture = null;
	protected CGTexture m_InactiveTexture = null;

	public void changeNormalTextures(CGTexture t)	{ m_NormalTexture = t; }
	public void changeSelectedTextures(CGTexture t)	{ m_SelectedTexture = t; }
	public void changeInactiveTextures(CGTexture t)	{ m_InactiveTexture = t; }

	/**
	 * The common fields (UIScreen.loadHead), then the normal, selected and inactive image paths
	 * as UTF strings; an empty path leaves that look to the normal image.
	 */
	@Override
	public boolean loadFrom(DataInputStream is)
	{
		try
		{
			UIScreen.loadHead(this, is);
			m_NormalTexture = LoadTexture(is.readUTF());
			m_SelectedTexture = LoadTexture(is.readUTF());
			m_InactiveTexture = LoadTexture(is.readUTF());
		}
		catch (IOException e)
		{
			return false;
		}
		return true;
	}

	static CGTexture LoadTexture(String path)
	{
		return path.length() > 0 ? TextureManager.CreateFilteredTexture(path) : null;
	}

	/** Draws a texture over the control's box, grown by fGrow around its centre. */
	static void DrawTexture(UIControll c, CGTexture tex, float fGrow)
	{
		float[] b = UIScreen.ScreenBox(c, fGrow);
		if (b[4] != 0)
			Graphic2D.DrawRegion(tex, b[0], b[1], 0, 0, b[2], b[3], 1, 1, b[4]);
		else
			Graphic2D.DrawRegion(tex, b[0], b[1], 0, 0, b[2], b[3], 1, 1);
	}

	@Override
	public void draw()
	{
		CGTexture tex = m_NormalTexture;
		if (!isActive && m_InactiveTexture != null)
			tex = m_InactiveTexture;
		else if (isActive && isSelected && m_SelectedTexture != null)
			tex = m_SelectedTexture;
		DrawTexture(this, tex, isSelected ? m_fChangeSizeOnSelect : 1.0f);
	}
}
