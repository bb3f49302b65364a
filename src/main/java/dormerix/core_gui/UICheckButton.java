package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A box that flips its check on every press (UIScreen.keyTouchEvent flips it before the screen's
 * onTouchDownAction reads getCheck) and shows one image unchecked and another checked.
 */
public class UICheckButton extends UIControll
{
	protected CGTexture m_UncheckedTexture = null;
	protected CGTexture m_CheckedTexture = null;

	/** The common fields (UIScreen.loadHead), then the unchecked and checked image paths. */
	@Override
	public boolean loadFrom(DataInputStream is)
	{
		try
		{
			UIScreen.loadHead(this, is);
			m_UncheckedTexture = UIButton.LoadTexture(is.readUTF());
			m_CheckedTexture = UIButton.LoadTexture(is.readUTF());
		}
		catch (IOException e)
		{
			return false;
		}
		return true;
	}

	@Override
	public void draw()
	{
		CGTexture tex = isChecked ? m_CheckedTexture : m_UncheckedTexture;
		UIButton.DrawTexture(this, tex, isSelected ? m_fChangeSizeOnSelect : 1.0f);
	}
}
