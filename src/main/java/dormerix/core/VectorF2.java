package dormerix.core;

public class VectorF2
{
    /** Shared scratch vector. */
    public static VectorF2 vecTmp1 = new VectorF2();

    public double x;
    public double y;

    public double Length()
    {
        return Math.sqrt(x * x + y * y);
    }

    public void Normalize()
    {
        double l = Length();
        if (l > 0)
        {
            x /= l;
            y /= l;
        }
    }

    /** The vector's direction in degrees, counter-clockwise from the x axis. */
    public static double AngleFromVector(VectorF2 v)
    {
        return Math.toDegrees(Math.atan2(v.y, v.x));
    }
}
