package dormerix.gameplay;

public class ObjectsCache
{
    public static void initializeMenuResources() {}
    public static void initMostImportantResources() {}
}
