package dormerix.core_gui;

public class UIStaticTextField
{
    public UIStaticTextField(float x, float y, float w, float h) {}
    public void setText(String s) {}
    public void setFontSize(float size) {}
    public void SetTextAlignment(int a) {}
    public void draw(int r, int g, int b, int a) {}
}
