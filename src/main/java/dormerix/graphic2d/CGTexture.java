package dormerix.graphic2d;

public class CGTexture
{
    public void Activate() {}
    public int GetWidth() { return 0; }
    public int GetHeight() { return 0; }
}
