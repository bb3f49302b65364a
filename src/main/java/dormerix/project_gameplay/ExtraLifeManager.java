/*
 * Runs a two-phase cycle for a collectible extra life, with both phases sharing the timer m_nT.
 * While m_nGenerateTime is positive, the timer counts toward a spawn. NewExtraLife then switches
 * to the visible phase, where m_nLifeTime is positive and counts toward expiry. Expiry or a touch
 * switches back, and each spawn so far adds 100 ms to the next wait. Render shows an 8-frame
 * animation only while the life is visible.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;

public class ExtraLifeManager
{
	/**
	 * Init overwrites these, and it sets m_nLifeTime to -1.
	 */
	static int  m_nGenerateTime = ExtraLifeManager.eDefaultGenerateTime;
	static int  m_nLifeTime = 3000;
	static int  m_nGenerateCount = 0;
	static int  m_nT = 0;
	static float  m_fPosX;
	static float  m_fPosY;
	static int  m_nCurrentFrame;

	public static CGTexture[]  m_Textures = null;

	public final static int eDefaultGenerateTime = 15000;
	public final static int eSize = 100;

	public static void Init()
	{
		m_nGenerateTime = eDefaultGenerateTime;
		m_nLifeTime = -1;
		m_nT = 0;

		m_Textures = new CGTexture[8];

		m_Textures[0] = TextureManager.AddTexture("/gameplay/h_anim/h1.png");
		m_Textures[1] = TextureManager.AddTexture("/gameplay/h_anim/h2.png");
		m_Textures[2] = TextureManager.AddTexture("/gameplay/h_anim/h3.png");
		m_Textures[3] = TextureManager.AddTexture("/gameplay/h_anim/h4.png");
		m_Textures[4] = TextureManager.AddTexture("/gameplay/h_anim/h5.png");
		// Frames 5 to 7 reuse 4, 3 and 2, so the loop runs h1 to h5 and back again.
		m_Textures[5] = m_Textures[3];
		m_Textures[6] = m_Textures[2];
		m_Textures[7] = m_Textures[1];
	}

	public static void Update(int nDeltaTimeInMs)
	{
		if (m_nGenerateTime > 0)
		{
			m_nT += nDeltaTimeInMs;

			if (m_nT >= m_nGenerateTime)
			{
				// If the player is at full lives or the game is over, the spawn is skipped and
				// tried again after 7500 ms.
				if (CGLevelStats.m_Lifes < 3 &&
					!CGEngine.m_bGameOver)
				{
					NewExtraLife();
				}
				else
				{
					m_nGenerateTime = eDefaultGenerateTime / 2;
					m_nT = 0;
				}
			}
		}
		else if (m_nLifeTime > 0)
		{
			m_nT += nDeltaTimeInMs;

			if (m_nT >= m_nLifeTime)
			{
				m_nLifeTime = -1;
				// For example, after 4 spawns the next wait is 4 * 100 + 15000 = 15400 ms.
				m_nGenerateTime = m_nGenerateCount * 100 + eDefaultGenerateTime;
			}
		}
	}

	public static void Render()
	{
		if (m_nLifeTime > 0)
		{
			// The frame changes every 50 ms. At m_nT = 175 this is frame 3, and at 430 it wraps to
			// frame 0.
			m_nCurrentFrame = (m_nT / 50) % 8;
			CGEngineRenderer.RenderExtraLife(m_fPosX, m_fPosY, m_Textures[m_nCurrentFrame], eSize);
		}
	}

	public static boolean CheckTouch(int fX, int fY)
	{
		boolean bTouch = false;
		if (m_nLifeTime > 0)
		{
			// The hit area is a square 100 units across, centred on the life, which equals eSize.
			float fDist = 50;
			if (Math.abs(fX - m_fPosX) < fDist &&
				Math.abs(fY - m_fPosY) < fDist)
			{
				m_nLifeTime = -1;
				m_nGenerateTime = m_nGenerateCount * 100 + eDefaultGenerateTime;
				m_nT = 0;
				bTouch = true;
				// The touch ends the life and restarts the timer even when no life is added, that
				// is when lives are 0, already 3, or the game is over.
				if (CGLevelStats.m_Lifes > 0 &&
					CGLevelStats.m_Lifes < 3 &&
					!CGEngine.m_bGameOver)
				{
					CGLevelStats.m_Lifes++;
					CGAchievements.CheckLivesCollected();
					CGDynamicObj.AddToCurrentDynamics("life_tap.do", m_fPosX, m_fPosY, 0);
					CGSoundSystem.Play(CGSoundSystemEnums.eLifeTap, false);
				}
				
			}
		}
		return bTouch;
	}

	public static void NewExtraLife()
	{
		m_nGenerateCount++;

		m_fPosY = RandSync.nextInt(280) + 100;
		m_fPosX = RandSync.nextInt(400) + 200;

		m_nCurrentFrame = 0;
		// Each spawn stays up 50 ms less than the one before. The 10th lasts 2500 ms, and from the
		// 30th on it is held at 1500 ms.
		m_nLifeTime = 3000 - m_nGenerateCount * 50;
		if (m_nLifeTime < 1500)
		{
			m_nLifeTime = 1500;
		}

		// Setting this to -1 stops the generate branch, so Update counts down the life time
		// instead.
		m_nGenerateTime = -1;
		m_nT = 0;
	}
}
