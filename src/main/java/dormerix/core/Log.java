package dormerix.core;

/**
 * Debug output by level bits: 2 flow, 4 errors, 16 info, 32 detail. A message is printed when its
 * level shares a bit with the mask.
 */
public class Log
{
    public static int m_nMask = 2 | 4 | 16;

    public static void DEBUG_LOG(int level, String text)
    {
        if ((level & m_nMask) != 0)
            System.out.println(text);
    }
}
