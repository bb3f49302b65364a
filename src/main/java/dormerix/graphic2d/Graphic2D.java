package dormerix.graphic2d;

public class Graphic2D
{
    public static void SetDrawContext(Object context) {}
    public static void SetClip(int x, int y, int w, int h) {}
    public static void Prepare2DView(int w, int h) {}
    public static void FlushGraphics() {}
    public static void ClearScreen(int x, int y, int w, int h, long argb) {}
    public static void SetColor(long argb) {}
    public static void FillRect(int x, int y, int w, int h) {}
    public static void DrawRegion(CGTexture tex, float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2) {}
    public static void DrawRegion(CGTexture tex, float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2, float angle) {}
    public static void DrawRegionAlpha(CGTexture tex, float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2, float angle, int alpha) {}
    public static void DrawImage(CGTexture tex, int x, int y, int anchor) {}
    public static void RenderTriangleColor(CGTexture tex, float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2, float x3, float y3, float u3, float v3, float r, float g, float b, float a, int p1, int p2, int p3) {}
}
