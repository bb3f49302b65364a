package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import dormerix.core.Log;
import dormerix.system.FileManager;
import dormerix.system.OpenGLRenderer;

import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * One image asset. The handle lives as long as the game; the GL texture behind it is made on the
 * first Activate and again after TextureManager drops it (ClearTextures, a new GL context).
 */
public class CGTexture
{
	private String m_szPath = null;
	private boolean m_bFiltered = true;
	/** GL texture name; 0 while the image is not on the GPU. */
	int m_nTextureID = 0;
	private int m_nWidth = 0;
	private int m_nHeight = 0;
	/** Set once the file was found missing or unreadable, so it is logged only once. */
	private boolean m_bMissing = false;

	public CGTexture()
	{
	}

	CGTexture(String szPath, boolean bFiltered)
	{
		m_szPath = szPath;
		m_bFiltered = bFiltered;
	}

	/**
	 * Binds the texture, decoding and uploading it first when it is not on the GPU. Returns false,
	 * and binds nothing, when the image cannot be had.
	 */
	public boolean Activate()
	{
		if (m_nTextureID == 0 && !Upload())
			return false;
		OpenGLRenderer.GL.glBindTexture(GL10.GL_TEXTURE_2D, m_nTextureID);
		return true;
	}

	private boolean Upload()
	{
		if (m_szPath == null || m_bMissing)
			return false;
		Bitmap bitmap = null;
		InputStream is = FileManager.OpenFile(m_szPath);
		if (is != null)
		{
			bitmap = BitmapFactory.decodeStream(is);
			try
			{
				is.close();
			}
			catch (Exception e)
			{
			}
		}
		if (bitmap == null)
		{
			m_bMissing = true;
			Log.DEBUG_LOG(4, "Texture not loaded: " + m_szPath);
			return false;
		}
		m_nWidth = bitmap.getWidth();
		m_nHeight = bitmap.getHeight();

		GL10 gl = OpenGLRenderer.GL;
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		m_nTextureID = ids[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, m_nTextureID);
		float fFilter = m_bFiltered ? GL10.GL_LINEAR : GL10.GL_NEAREST;
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, fFilter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, fFilter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
		return true;
	}

	/**
	 * Forgets the GL texture; bDelete frees it too (it must not be freed when its context is gone).
	 */
	void Release(boolean bDelete)
	{
		if (m_nTextureID != 0 && bDelete)
			OpenGLRenderer.GL.glDeleteTextures(1, new int[] { m_nTextureID }, 0);
		m_nTextureID = 0;
	}

	/** Pixel width of the image, known once Activate has loaded it (0 before). */
	public int GetWidth()
	{
		return m_nWidth;
	}

	public int GetHeight()
	{
		return m_nHeight;
	}
}
