package dormerix.particles;

public class CGDynamicObj
{
    public static void Initialize() {}
    public static void Uninitialize() {}
    public static void SetParticlePlanarObject(CGParticlePlanarObject obj) {}
    public static void SetGlobalScale(float f) {}
    public static void CreateDynamicObjectTemplate(String file, String name) {}
    public static void AddToCurrentDynamics(String name, float x, float y, float z) {}
    public static int FindInCurrentDynamics(String name) { return -1; }
    public static void RemoveFromCurrentDynamics(int index, char mode) {}
    public static void ClearCurrentDynamics() {}
    public static void StepCurrentDynamics(int ms) {}
}
