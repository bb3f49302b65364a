package dormerix.system;

import dormerix.graphic3d.CGCamera;

/**
 * The canvas the game draws on: the GL surface. Its size is the one the surface last reported.
 */
public class MainCanvas
{
    protected boolean m_bLeftPressed, m_bRightPressed, m_bUpPressed, m_bDownPressed;

    public int getWidth()
    {
        return CGCamera.m_nViewDX;
    }

    public int getHeight()
    {
        return CGCamera.m_nViewDY;
    }

    /** What 2D drawing draws through: the GL of the current surface. */
    public Object GetGraphics()
    {
        return OpenGLRenderer.GL;
    }

    public boolean IsLeftPressed()  { return m_bLeftPressed; }
    public boolean IsRightPressed() { return m_bRightPressed; }
    public boolean IsUpPressed()    { return m_bUpPressed; }
    public boolean IsDownPressed()  { return m_bDownPressed; }
}
