package dormerix.graphic3d;

import javax.microedition.khronos.opengles.GL10;

public class CGCamera
{
    public static int m_nViewDX, m_nViewDY, m_nViewRectMaxX, m_nViewRectMaxY;
    public static float m_fCameraX, m_fCameraY, m_fCameraZ;
    public static float m_fTargetX, m_fTargetY, m_fTargetZ;
    public static void SetFOV(float fov) {}
    public static void SetNearPlane(float near) {}
    public static void SetFarPlane(float far) {}
    public static void SetupCamera(GL10 gl) {}
}
