package dormerix.core;

/**
 * The game's own random sequence: a linear congruential generator, so one start value always
 * gives the same numbers.
 */
public class RandSync
{
    private static long m_nSeed = 0;

    public static void Init()
    {
        SetStartValue(0);
    }

    public static void SetStartValue(int seed)
    {
        m_nSeed = (seed ^ 0x5DEECE66DL) & ((1L << 48) - 1);
    }

    /** Any int, negative ones included. */
    public static int nextInt()
    {
        m_nSeed = (m_nSeed * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1);
        return (int) (m_nSeed >>> 16);
    }

    /** 0 to n - 1. */
    public static int nextInt(int n)
    {
        return (nextInt() >>> 1) % n;
    }
}
