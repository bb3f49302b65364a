/*
 * Plain mutable 3D float vector, with two shared static instances.
 */
package dormerix.graphic3d;

public class VectorF3
{
    public static VectorF3 g_Vector7 = new VectorF3();
    public static VectorF3 g_Vector8 = new VectorF3();
    public float x;
    public float y;
    public float z;
}
