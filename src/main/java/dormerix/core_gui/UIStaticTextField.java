package dormerix.core_gui;

/**
 * Text in a box of design units that belongs to no screen (the achievement banner): placed
 * centred on the surface like the game, in the default font, in the colour given to each draw.
 */
public class UIStaticTextField
{
    protected UIStaticText m_Text = new UIStaticText();

    public UIStaticTextField(float x, float y, float w, float h)
    {
        m_Text.left = x;
        m_Text.top = y;
        m_Text.width = w;
        m_Text.height = h;
    }

    public void setText(String s)               { m_Text.setText(s); }
    public void setFontSize(float size)         { m_Text.setFontSize(size); }
    public void SetTextAlignment(int a)         { m_Text.setAlignment(a); }

    /** r, g, b, a 0-255. */
    public void draw(int r, int g, int b, int a)
    {
        m_Text.m_nColor = (a << 24) | (r << 16) | (g << 8) | b;
        m_Text.draw();
    }
}
