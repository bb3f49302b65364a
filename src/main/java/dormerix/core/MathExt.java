package dormerix.core;

public class MathExt
{
    /**
     * Where the section (x3, y3)-(x4, y4) crosses the section (x1, y1)-(x2, y2): the position
     * along the first one, 0 at its start and 1 at its end. When the two do not cross (or are
     * parallel) the result lies outside 0..1.
     */
    public static double CheckSections(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4)
    {
        double d = (x2 - x1) * (y4 - y3) - (y2 - y1) * (x4 - x3);
        if (d == 0)
            return -1;
        double t = ((x3 - x1) * (y4 - y3) - (y3 - y1) * (x4 - x3)) / d;
        double u = ((x3 - x1) * (y2 - y1) - (y3 - y1) * (x2 - x1)) / d;
        if (u < 0 || u > 1)
            return -1;
        return t;
    }
}
