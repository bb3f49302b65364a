package dormerix.graphic3d;

/**
 * The renderer initialises it once per process. This game draws no billboards, so there is nothing
 * to reset.
 */
public class CGBillboard
{
    public static void Init()
    {
    }
}
