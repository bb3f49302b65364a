package dormerix.gameplay;

import dormerix.core.ApplicationData;

public class ObjectsCache
{
    /**
     * Runs in loadApp before the first screen, whose labels need the fonts and the texts. The
     * language is picked from the locale first, as loadApp does again later, so the first screens
     * already speak it.
     */
    public static void initializeMenuResources()
    {
        ApplicationData.selectLanguage();
        ApplicationData.initFontAndLanguage();
    }

    /**
     * Runs after each language load. Every screen loads its own images when it is built, so
     * nothing needs loading here.
     */
    public static void initMostImportantResources()
    {
    }
}
