package dormerix.core;

public class Log
{
    public static void DEBUG_LOG(int level, String text) {}
}
