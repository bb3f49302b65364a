package dormerix.core;

public class MathExt
{
    public static double CheckSections(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4) { return -1; }
}
