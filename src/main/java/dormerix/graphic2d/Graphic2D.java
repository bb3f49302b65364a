package dormerix.graphic2d;

import dormerix.graphic3d.CGCamera;
import dormerix.system.OpenGLRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * 2D drawing in screen pixels, origin top left, on the GL of the current frame. Prepare2DView
 * sets the view and state once per frame; every call after it draws at once.
 */
public class Graphic2D
{
	/** Colour of FillRect as 0xAARRGGBB. */
	private static long m_lColor = 0xffffffffL;

	/**
	 * Shared by all drawing and refilled on each draw, as in CGParticlePlanarObject. Four corners
	 * in strip order, or three for a triangle.
	 */
	private static float[] m_Position = new float[8];
	private static float[] m_UV = new float[8];
	private static FloatBuffer m_fVertexBuffer = NewBuffer(8);
	private static FloatBuffer m_fTexCoordBuffer = NewBuffer(8);

	private static FloatBuffer NewBuffer(int nFloats)
	{
		// Direct, native order, 4 bytes per float: GL reads it straight from native memory.
		ByteBuffer vbb = ByteBuffer.allocateDirect(nFloats * 4);
		vbb.order(ByteOrder.nativeOrder());
		return vbb.asFloatBuffer();
	}

	/**
	 * Drawing goes to OpenGLRenderer.GL, so the canvas context is not kept.
	 */
	public static void SetDrawContext(Object context)
	{
	}

	/**
	 * Later drawing shows only inside this box of screen pixels (GL counts scissor rows from the
	 * bottom, hence the flip).
	 */
	public static void SetClip(int x, int y, int w, int h)
	{
		OpenGLRenderer.GL.glScissor(x, CGCamera.m_nViewDY - y - h, w, h);
		OpenGLRenderer.GL.glEnable(GL10.GL_SCISSOR_TEST);
	}

	/**
	 * A pixel view over the w x h surface with y going down, blending on, no depth test or
	 * culling (onDrawFrame turns both on each frame), and the clip reset to the whole surface.
	 */
	public static void Prepare2DView(int w, int h)
	{
		GL11 gl = OpenGLRenderer.GL;
		gl.glViewport(0, 0, w, h);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, w, h, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_BLEND);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		SetClip(0, 0, w, h);
	}

	/**
	 * Ends the frame's 2D drawing. The scissor goes off so that the next frame's glClear reaches
	 * the whole surface.
	 */
	public static void FlushGraphics()
	{
		OpenGLRenderer.GL.glDisable(GL10.GL_SCISSOR_TEST);
	}

	/**
	 * A solid rectangle blended over what is below; 0x96000000 dims it. The current colour is
	 * left as it is.
	 */
	public static void ClearScreen(int x, int y, int w, int h, long argb)
	{
		Fill(x, y, w, h, argb);
	}

	/**
	 * Only the low 32 bits count, so an int colour widened with its sign reads the same.
	 */
	public static void SetColor(long argb)
	{
		m_lColor = argb;
	}

	public static void FillRect(int x, int y, int w, int h)
	{
		Fill(x, y, w, h, m_lColor);
	}

	private static void Fill(int x, int y, int w, int h, long argb)
	{
		OpenGLRenderer.GL.glDisable(GL10.GL_TEXTURE_2D);
		SetQuad(x, y, 0, 0, x + w, y + h, 0, 0, 0);
		Draw(GL10.GL_TRIANGLE_STRIP, 4, ((argb >> 16) & 0xff) / 255.0f, ((argb >> 8) & 0xff) / 255.0f,
				(argb & 0xff) / 255.0f, ((argb >> 24) & 0xff) / 255.0f);
		OpenGLRenderer.GL.glEnable(GL10.GL_TEXTURE_2D);
	}

	public static void DrawRegion(CGTexture tex, float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2)
	{
		DrawRegionColor(tex, x1, y1, u1, v1, x2, y2, u2, v2, 0, 1, 1, 1, 1);
	}

	public static void DrawRegion(CGTexture tex, float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2, float angle)
	{
		DrawRegionColor(tex, x1, y1, u1, v1, x2, y2, u2, v2, angle, 1, 1, 1, 1);
	}

	/**
	 * alpha 0-255.
	 */
	public static void DrawRegionAlpha(CGTexture tex, float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2, float angle, int alpha)
	{
		DrawRegionColor(tex, x1, y1, u1, v1, x2, y2, u2, v2, angle, 1, 1, 1, alpha / 255.0f);
	}

	/**
	 * The texture box u1,v1..u2,v2 (0..1, v = 0 at the top of the image) into the screen box
	 * x1,y1..x2,y2, turned by angle radians about the box centre and tinted by r, g, b, a (0..1).
	 * A texture that cannot be loaded draws nothing.
	 */
	public static void DrawRegionColor(CGTexture tex, float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2, float angle, float r, float g, float b, float a)
	{
		if (tex == null || !tex.Activate())
			return;
		SetQuad(x1, y1, u1, v1, x2, y2, u2, v2, angle);
		Draw(GL10.GL_TRIANGLE_STRIP, 4, r, g, b, a);
	}

	/**
	 * The whole image at its pixel size. anchor: HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16,
	 * BOTTOM 32 tell which point of the image lies on x, y; 3 centres it there.
	 */
	public static void DrawImage(CGTexture tex, int x, int y, int anchor)
	{
		if (tex == null || !tex.Activate())
			return;
		int w = tex.GetWidth();
		int h = tex.GetHeight();
		if ((anchor & 1) != 0)
			x -= w / 2;
		else if ((anchor & 8) != 0)
			x -= w;
		if ((anchor & 2) != 0)
			y -= h / 2;
		else if ((anchor & 32) != 0)
			y -= h;
		SetQuad(x, y, 0, 0, x + w, y + h, 1, 1, 0);
		Draw(GL10.GL_TRIANGLE_STRIP, 4, 1, 1, 1, 1);
	}

	/**
	 * One textured triangle tinted by r, g, b, a (0..1). The three int arguments are not used.
	 */
	public static void RenderTriangleColor(CGTexture tex, float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2, float x3, float y3, float u3, float v3, float r, float g, float b, float a, int p1, int p2, int p3)
	{
		if (tex == null || !tex.Activate())
			return;
		m_Position[0] = x1;
		m_Position[1] = y1;
		m_Position[2] = x2;
		m_Position[3] = y2;
		m_Position[4] = x3;
		m_Position[5] = y3;
		m_UV[0] = u1;
		m_UV[1] = v1;
		m_UV[2] = u2;
		m_UV[3] = v2;
		m_UV[4] = u3;
		m_UV[5] = v3;
		Draw(GL10.GL_TRIANGLES, 3, r, g, b, a);
	}

	/**
	 * Fills the corners in strip order: top left, top right, bottom left, bottom right.
	 */
	private static void SetQuad(float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2, float angle)
	{
		m_Position[0] = x1;
		m_Position[1] = y1;
		m_Position[2] = x2;
		m_Position[3] = y1;
		m_Position[4] = x1;
		m_Position[5] = y2;
		m_Position[6] = x2;
		m_Position[7] = y2;
		m_UV[0] = u1;
		m_UV[1] = v1;
		m_UV[2] = u2;
		m_UV[3] = v1;
		m_UV[4] = u1;
		m_UV[5] = v2;
		m_UV[6] = u2;
		m_UV[7] = v2;
		if (angle != 0)
		{
			// With y going down a positive angle turns clockwise on the screen.
			float fCX = 0.5f * (x1 + x2);
			float fCY = 0.5f * (y1 + y2);
			float fCos = (float) Math.cos(angle);
			float fSin = (float) Math.sin(angle);
			for (int i = 0; i < 8; i += 2)
			{
				float dx = m_Position[i] - fCX;
				float dy = m_Position[i + 1] - fCY;
				m_Position[i] = fCX + dx * fCos - dy * fSin;
				m_Position[i + 1] = fCY + dx * fSin + dy * fCos;
			}
		}
	}

	private static void Draw(int nMode, int nVertices, float r, float g, float b, float a)
	{
		GL11 gl = OpenGLRenderer.GL;
		m_fVertexBuffer.put(m_Position, 0, nVertices * 2);
		m_fVertexBuffer.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, m_fVertexBuffer);
		m_fTexCoordBuffer.put(m_UV, 0, nVertices * 2);
		m_fTexCoordBuffer.position(0);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_fTexCoordBuffer);
		gl.glColor4f(r, g, b, a);
		gl.glDrawArrays(nMode, 0, nVertices);
	}
}
