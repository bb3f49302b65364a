package dormerix.core;

public class RandSync
{
    public static void Init() {}
    public static void SetStartValue(int seed) {}
    public static int nextInt() { return 0; }
    public static int nextInt(int n) { return 0; }
}
