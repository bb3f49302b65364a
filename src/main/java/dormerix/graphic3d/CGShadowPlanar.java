package dormerix.graphic3d;

/**
 * The renderer initialises it once per process. This game draws no planar shadows, so there is nothing
 * to reset.
 */
public class CGShadowPlanar
{
    public static void Init()
    {
    }
}
