package dormerix.system;

public class MainCanvas
{
    public int getWidth() { return 0; }
    public int getHeight() { return 0; }
    public Object GetGraphics() { return null; }
    public boolean IsLeftPressed() { return false; }
    public boolean IsRightPressed() { return false; }
    public boolean IsUpPressed() { return false; }
    public boolean IsDownPressed() { return false; }
}
