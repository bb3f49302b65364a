package dormerix.core;

public class VectorF2
{
    public static VectorF2 vecTmp1 = new VectorF2();
    public double x;
    public double y;
    public double Length() { return 0; }
    public void Normalize() {}
    public static double AngleFromVector(VectorF2 v) { return 0; }
}
