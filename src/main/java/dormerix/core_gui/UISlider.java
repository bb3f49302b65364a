package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A bar with a knob at the touch width percent (0 left end, 1 right end); the knob is as wide
 * as the bar is high.
 */
public class UISlider extends UIControll
{
	protected CGTexture m_BarTexture = null;
	protected CGTexture m_KnobTexture = null;

	/**
	 * The common fields (UIScreen.loadHead), then the bar and knob image paths and the knob's
	 * place as a float percent.
	 */
	@Override
	public boolean loadFrom(DataInputStream is)
	{
		try
		{
			UIScreen.loadHead(this, is);
			m_BarTexture = UIButton.LoadTexture(is.readUTF());
			m_KnobTexture = UIButton.LoadTexture(is.readUTF());
			m_fTouchWidthPercent = is.readFloat();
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
		UIButton.DrawTexture(this, m_BarTexture, 1.0f);
		float[] b = UIScreen.ScreenBox(this, 1.0f);
		float fKnob = b[3] - b[1];
		float fX = b[0] + (b[2] - b[0] - fKnob) * m_fTouchWidthPercent;
		Graphic2D.DrawRegion(m_KnobTexture, fX, b[1], 0, 0, fX + fKnob, b[3], 1, 1);
	}
}
