/*
 * One splat mark left at a point. Start places it with a size and random angle, Update flags it
 * destroyed after 3000 ms, and CGEngineRenderer draws it in two passes using static textures
 * chosen by the current galaxy.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

public class Splatter
{
	public static CGTexture[] m_Textures = null;
	public static CGTexture[] m_AnimTextures = null;

	public int m_nTime;
	public float m_fX, m_fY, m_fW, m_fH, m_fAngle;
	public int m_nType;
	public boolean m_bDestroyed;

	public static void Init()
	{
		// Galaxy folders are numbered from 1; indices 0 to 4 depend on the galaxy and index 5 is
		// shared, so Fruit.eLast must be at least 6.
		int nIdx = CGEngine.m_nCurrentGalaxy + 1;

		m_Textures = new CGTexture[Fruit.eLast];
		m_Textures[0] = TextureManager.AddTexture("/gameplay/splatters/"+nIdx+"/splatter_01.png");
		m_Textures[1] = TextureManager.AddTexture("/gameplay/splatters/"+nIdx+"/splatter_02.png");
		m_Textures[2] = TextureManager.AddTexture("/gameplay/splatters/"+nIdx+"/splatter_03.png");
		m_Textures[3] = TextureManager.AddTexture("/gameplay/splatters/"+nIdx+"/splatter_04.png");
		m_Textures[4] = TextureManager.AddTexture("/gameplay/splatters/"+nIdx+"/splatter_05.png");
		m_Textures[5] = TextureManager.AddTexture("/gameplay/splatters/bryzg2.png");
	}

	public Splatter()
	{
		m_nType = 0;
		m_bDestroyed = false;
	}

	public void Update(int nDeltaTimeInMs)
	{
		m_nTime += nDeltaTimeInMs;
		if(m_nTime >= 3000)
		{
			m_bDestroyed = true;
			return;
		}
	}

	public void Start(float x, float y, int nType)
	{
		m_bDestroyed = false;
		m_nTime = 0;
		m_nType = nType;
		m_fX = x;
		m_fY = y;
		m_fW = 140;
		m_fH = 140;
		if(nType == Fruit.eBomb)
		{
			m_fW = 256;
			m_fH = 256;
		}
		// Converts a whole degree to radians, e.g. 90 gives 0.25 * 6.282 = 1.5705.
		m_fAngle = ((float)RandSync.nextInt(360) / 360) * 6.282f;
	}

	public void Render1()
	{
		CGEngineRenderer.RenderSplatter1(this);
	}

	public void Render2()
	{
		CGEngineRenderer.RenderSplatter2(this);
	}
}
