package dormerix.graphic3d;

/**
 * The renderer initialises it once per process. This game draws no meshes, so there is nothing
 * to reset.
 */
public class CGMeshManager
{
    public static void Init()
    {
    }
}
