package dormerix.graphic3d;

import android.opengl.GLU;

import javax.microedition.khronos.opengles.GL10;

/**
 * The 3D view: OpenGLRenderer sets the view size, eye and target on each surface change, then
 * SetupCamera puts them into the GL projection and model-view.
 */
public class CGCamera
{
    public static int m_nViewDX, m_nViewDY, m_nViewRectMaxX, m_nViewRectMaxY;
    public static float m_fCameraX, m_fCameraY, m_fCameraZ;
    public static float m_fTargetX, m_fTargetY, m_fTargetZ;

    private static float m_fFOV = 60;
    private static float m_fNearPlane = 1;
    private static float m_fFarPlane = 500;

    /** Vertical field of view in degrees. */
    public static void SetFOV(float fov)
    {
        m_fFOV = fov;
    }

    public static void SetNearPlane(float near)
    {
        m_fNearPlane = near;
    }

    public static void SetFarPlane(float far)
    {
        m_fFarPlane = far;
    }

    /**
     * Perspective over the view, looking from the camera to the target with y up.
     */
    public static void SetupCamera(GL10 gl)
    {
        gl.glViewport(0, 0, m_nViewDX, m_nViewDY);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        GLU.gluPerspective(gl, m_fFOV, (float) m_nViewDX / (float) m_nViewDY, m_fNearPlane, m_fFarPlane);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        GLU.gluLookAt(gl, m_fCameraX, m_fCameraY, m_fCameraZ, m_fTargetX, m_fTargetY, m_fTargetZ, 0, 1, 0);
    }
}
