/*
 * Draws one textured, colored quad at a time with OpenGL ES 1.x fixed-function calls. Callers set
 * four corners with SetPos, SetUV and SetColor, then call PrepareToDisplay to bind the texture and
 * pick a blend mode. Display then scales the corners to the screen and draws them as a triangle
 * strip, and RestoreAfterDisplay returns to ordinary alpha blending. All instances share one set
 * of static staging arrays and direct buffers, so Display calls must not overlap.
 */
package dormerix.particles;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.VectorF3;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGEngineRenderer;
import dormerix.system.OpenGLRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class CGParticlePlanarObject {
    /**
     * Global switch read by PrepareToDisplay, Display and RestoreAfterDisplay; setting it to 0
     * makes all three do nothing for every instance.
     */
    public static int m_nActive = 1;
    protected CGTexture m_pTexture;
    /**
     * Corner data indexed 0..3 in triangle-strip order, so corners 0,1,2 and 1,2,3 form the two
     * triangles and corners 0 and 3 are opposite each other.
     */
    protected float[] m_arrX = new float[4];
    protected float[] m_arrY = new float[4];
    protected float[] m_arrZ = new float[4];
    protected float[] m_arrU = new float[4];
    protected float[] m_arrV = new float[4];
    protected float[] m_RGBAColor = new float[4];
    protected int m_nBillboard = 0;
    protected int m_nAdditive = 0;
    /**
     * Staging arrays and native buffers are shared by every instance, created once by the first
     * constructor call and refilled by each Display.
     */
    private static float[] m_Position = null;
    private static float[] m_UV = null;
    private static float[] m_Color = null;
    private static FloatBuffer m_fVertexBuffer = null;
    private static FloatBuffer m_fTexCoordBuffer = null;
    private static FloatBuffer m_fColorBuffer = null;

    public CGParticlePlanarObject() {
        if (m_Position == null) {
            m_Position = new float[8];
            // GL pointer calls need direct buffers in native byte order; at 4 bytes per float, the
            // 8 position values take 32 bytes.
            ByteBuffer vbb = ByteBuffer.allocateDirect(m_Position.length * 4);
            vbb.order(ByteOrder.nativeOrder());
            m_fVertexBuffer = vbb.asFloatBuffer();
        }
        if (m_UV == null) {
            m_UV = new float[8];
            ByteBuffer tbb = ByteBuffer.allocateDirect(m_UV.length * 4);
            tbb.order(ByteOrder.nativeOrder());
            m_fTexCoordBuffer = tbb.asFloatBuffer();
        }
        if (m_Color == null) {
            m_Color = new float[16];
            ByteBuffer cbb = ByteBuffer.allocateDirect(m_Color.length * 4);
            cbb.order(ByteOrder.nativeOrder());
            m_fColorBuffer = cbb.asFloatBuffer();
        }
    }

    /**
     * Display overwrites these arrays with screen coordinates, so corners must be set again before
     * each draw, or the scale and offset are applied twice.
     */
    public void SetPos(int nIndex, float x, float y, float z) {
        this.m_arrX[nIndex] = x;
        this.m_arrY[nIndex] = y;
        this.m_arrZ[nIndex] = z;
    }

    /**
     * V is stored flipped, so v = 0.25 is kept as 0.75.
     */
    public void SetUV(int nIndex, float u, float v) {
        this.m_arrU[nIndex] = u;
        this.m_arrV[nIndex] = 1.0f - v;
    }

    public void SetColor(float r, float g, float b, float a) {
        this.m_RGBAColor[0] = r;
        this.m_RGBAColor[1] = g;
        this.m_RGBAColor[2] = b;
        this.m_RGBAColor[3] = a;
    }

    public void SetAdditive(int n) {
        this.m_nAdditive = n;
    }

    void SetTexture(CGTexture pTexture) {
        this.m_pTexture = pTexture;
    }

    /**
     * Keeps only the part after the last slash or backslash and looks it up under /Particles/, so
     * fx\spark.png loads /Particles/spark.png; a name with no separator returns null.
     */
    public CGTexture LoadTexture(String szFileName) {
        int nL = szFileName.length();
        for (int i = nL - 1; i >= 0; i--) {
            if (szFileName.charAt(i) == '/' || szFileName.charAt(i) == '\\') {
                return TextureManager.CreateFilteredTexture("/Particles/" + szFileName.substring(i + 1), true);
            }
        }
        return null;
    }

    public void PrepareToDisplay(CGTexture pTexture, int nAdditive) {
        if (m_nActive != 0) {
            // Culling is turned off so a quad draws whichever way its corners wind, and the
            // modelview matrix is reset so Display's screen coordinates are used as given.
            OpenGLRenderer.GL.glDisable(GL10.GL_CULL_FACE);
            OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);
            OpenGLRenderer.GL.glLoadIdentity();
            this.m_pTexture = pTexture;
            if (this.m_pTexture != null) {
                try {
                    // A failed activation is only printed, and drawing goes on with whatever
                    // texture is still bound.
                    this.m_pTexture.Activate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.m_nAdditive = nAdditive;
            // Any positive nAdditive selects GL_ONE, GL_ONE, which adds the quad's color to the
            // frame; otherwise the standard source-alpha blend is used.
            if (nAdditive > 0) {
                OpenGLRenderer.GL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
                OpenGLRenderer.GL.glEnable(GL10.GL_BLEND);
                return;
            }
            OpenGLRenderer.GL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            OpenGLRenderer.GL.glEnable(GL10.GL_BLEND);
        }
    }

    public void Display() {
        if (m_nActive != 0) {
            float fR = this.m_RGBAColor[0];
            float fG = this.m_RGBAColor[1];
            float fB = this.m_RGBAColor[2];
            float fA = this.m_RGBAColor[3];
            // Additive blending ignores alpha, so alpha is folded into the color: (1, 0.5, 0, 0.5)
            // is sent as (0.5, 0.25, 0, 1), and a falling alpha dims the quad.
            if (this.m_nAdditive > 0) {
                fR *= fA;
                fG *= fA;
                fB *= fA;
                fA = 1.0f;
            }
            if (this.m_nBillboard > 0) {
                // The center is the midpoint of opposite corners 0 and 3. Each corner's offset
                // from it is copied back unchanged, so x and y keep their values and z is set to 0
                // before the same screen transform the other branch uses.
                float fXX = 0.5f * (this.m_arrX[0] + this.m_arrX[3]);
                float fYY = 0.5f * (this.m_arrY[0] + this.m_arrY[3]);
                float fZZ = 0.5f * (this.m_arrZ[0] + this.m_arrZ[3]);
                VectorF3 vIn = VectorF3.g_Vector7;
                VectorF3 vOut = VectorF3.g_Vector8;
                for (int i = 0; i < 4; i++) {
                    vIn.x = this.m_arrX[i] - fXX;
                    vIn.y = this.m_arrY[i] - fYY;
                    vIn.z = this.m_arrZ[i] - fZZ;
                    vOut.x = vIn.x;
                    vOut.y = vIn.y;
                    vOut.z = vIn.z;
                    this.m_arrX[i] = vOut.x + fXX;
                    this.m_arrY[i] = vOut.y + fYY;
                    this.m_arrZ[i] = 0.0f;
                    this.m_arrX[i] = (this.m_arrX[i] * CGEngine.m_fEngineScale) + CGEngineRenderer.m_fScreenOffsetX;
                    this.m_arrY[i] = (this.m_arrY[i] * CGEngine.m_fEngineScale) + CGEngineRenderer.m_fScreenOffsetY;
                }
            } else {
                for (int i2 = 0; i2 < 4; i2++) {
                    // World to screen: with scale 1.5 and offset 40, x = 100 becomes 190.
                    this.m_arrX[i2] = (this.m_arrX[i2] * CGEngine.m_fEngineScale) + CGEngineRenderer.m_fScreenOffsetX;
                    this.m_arrY[i2] = (this.m_arrY[i2] * CGEngine.m_fEngineScale) + CGEngineRenderer.m_fScreenOffsetY;
                }
            }
            // Only x and y go to GL, as two components per vertex; z is not sent.
            m_Position[0] = this.m_arrX[0];
            m_Position[1] = this.m_arrY[0];
            m_Position[2] = this.m_arrX[1];
            m_Position[3] = this.m_arrY[1];
            m_Position[4] = this.m_arrX[2];
            m_Position[5] = this.m_arrY[2];
            m_Position[6] = this.m_arrX[3];
            m_Position[7] = this.m_arrY[3];
            m_fVertexBuffer.put(m_Position, 0, m_Position.length);
            // Rewinding after put makes GL read from the start and lets the next put overwrite
            // from index 0.
            m_fVertexBuffer.position(0);
            OpenGLRenderer.GL.glVertexPointer(2, GL10.GL_FLOAT, 0, m_fVertexBuffer);
            m_UV[0] = this.m_arrU[0];
            m_UV[1] = this.m_arrV[0];
            m_UV[2] = this.m_arrU[1];
            m_UV[3] = this.m_arrV[1];
            m_UV[4] = this.m_arrU[2];
            m_UV[5] = this.m_arrV[2];
            m_UV[6] = this.m_arrU[3];
            m_UV[7] = this.m_arrV[3];
            m_fTexCoordBuffer.put(m_UV, 0, m_UV.length);
            m_fTexCoordBuffer.position(0);
            OpenGLRenderer.GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_fTexCoordBuffer);
            // The one color applies to all four corners.
            OpenGLRenderer.GL.glColor4f(fR, fG, fB, fA);
            OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        }
    }

    public void RestoreAfterDisplay() {
        if (m_nActive != 0) {
            // Returns to the standard alpha blend whichever mode PrepareToDisplay chose, so later
            // drawing is not left additive.
            OpenGLRenderer.GL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            OpenGLRenderer.GL.glEnable(GL10.GL_BLEND);
        }
    }

    public void SetBillboard(int nBillboard) {
        this.m_nBillboard = nBillboard;
    }

    public int GetBillboard() {
        return this.m_nBillboard;
    }
}
