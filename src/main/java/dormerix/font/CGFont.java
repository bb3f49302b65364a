package dormerix.font;

public class CGFont
{
    public void Load(String path) {}
    public void SetColor(int r, int g, int b, int a) {}
    public void SetSize(int size) {}
    public char getDecodedCharIndex(int code) { return 0; }
    public String encodeDynamicString(String s) { return s; }
    public void RenderString(String text, int x, int y, int h) {}
}
