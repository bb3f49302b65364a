package dormerix.system;

public class SoundEngine
{
    public static void setNumberOfSounds(int n) {}
    public static void initSound(int slot, int rawId) {}
    public static void playSound(int slot, int volumePercent, boolean loop) {}
    public static void stopAllSounds() {}
}
