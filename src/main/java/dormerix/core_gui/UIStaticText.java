package dormerix.core_gui;

public class UIStaticText extends UIControll
{
    public void setText(String s) {}
    public void SetFontID(int id) {}
    public void setFontSize(float size) {}
    public void setAlignment(int a) {}
    public void SetClipping(boolean b) {}
    public void SetInteractive(boolean b) {}
    public void Scroll(float d) {}
    public void automateScroll(float d) {}
    public void setMultiLineScrollPos(float p) {}
    public boolean isScrollMin() { return true; }
    public boolean isScrollMax() { return true; }
    public boolean isScrollersNeeded() { return false; }
}
