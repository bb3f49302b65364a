package dormerix.graphic2d;

public class TextureManager
{
    public static void Init() {}
    public static void ClearTextures() {}
    public static CGTexture AddTexture(String path) { return null; }
    public static CGTexture CreateFilteredTexture(String path) { return null; }
    public static CGTexture CreateFilteredTexture(String path, boolean flag) { return null; }
}
