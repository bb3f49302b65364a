package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A picture stretched over its box. It takes no touches.
 */
public class UIImage extends UIControll
{
    protected CGTexture m_Texture = null;

    public void setTexture(CGTexture t) { m_Texture = t; }

    /** The common fields (UIScreen.loadHead), then the image path as a UTF string. */
    @Override
    public boolean loadFrom(DataInputStream is)
    {
        try
        {
            UIScreen.loadHead(this, is);
            m_Texture = UIButton.LoadTexture(is.readUTF());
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
        UIButton.DrawTexture(this, m_Texture, 1.0f);
    }
}
