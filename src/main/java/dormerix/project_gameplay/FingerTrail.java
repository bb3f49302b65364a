/*
 * One point of the swipe trail. Start places the point and resets its age, and Update ages it
 * until it is flagged destroyed after 200 ms. Render draws nothing; the manager passes the whole
 * list of points to the renderer. The textures come in two rows: plain blade images and their
 * super variants.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

public class FingerTrail
{
	public float m_fX, m_fY;
	public int m_nTime;
	public boolean m_bDestroyed = false;
	public final static float lifeTime = 200;

	public static CGTexture[][] m_Textures = null;

	public static void Init()
	{
		m_Textures = new CGTexture[2][2];
		m_Textures[0][0] = TextureManager.AddTexture("/gameplay/fingertrail/blade_r.png");
		m_Textures[0][1] = TextureManager.AddTexture("/gameplay/fingertrail/blade.png");

		m_Textures[1][0] = TextureManager.AddTexture("/gameplay/fingertrail/blade_r_super.png");
		m_Textures[1][1] = TextureManager.AddTexture("/gameplay/fingertrail/blade_super.png");

	}

	public void Update(int nDeltaTimeInMs)
	{
		m_nTime += nDeltaTimeInMs;

		// Once a point is flagged destroyed, the manager recycles it on its next Update.
		if (m_nTime >= lifeTime)
		{
			m_bDestroyed = true;
		}
	}

	public void Start(float x, float y)
	{
		m_bDestroyed = false;
		m_nTime = 0;
		m_fX = x;
		m_fY = y;
	}

	public void Render()
	{
	}
}
