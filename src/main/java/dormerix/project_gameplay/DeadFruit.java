/*
 * Moves one falling piece along a ballistic arc. Start records the launch point, upward speed,
 * drift and spin angle. Each Update advances the elapsed time, recomputes Y from the closed-form
 * arc, shifts X and turns the angle. It flags the piece dropped once it is past its peak and below
 * Y 580. Render and RenderShadow hand the object to the renderer.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;

public class DeadFruit
{
	public static float eJumpPhisycScale = 0.6f;
	/**
	 * Every tuning value is scaled by 0.6, so these are 1020, 1440 and a gravity of 1260.
	 */
	public static float eJumpMinVelocity = 1700 * eJumpPhisycScale;
	public static float eJumpMaxVelocity = 2400 * eJumpPhisycScale;
	public static float eJumpDefaultG = 2100 * eJumpPhisycScale;

	public float m_fX, m_fY;
	public float m_fW, m_fH;
	public float m_fAngle;

	public int m_nType = 0;
	public int m_nSubType = 0;

	public boolean m_bDestroyed = false;
	public boolean m_bDropped = false;

	public float m_fJumpX, m_fJumpY;
	/**
	 * Stays -1 until Start resets it to 0.
	 */
	public int m_nJumpTime = -1;
	public boolean m_bFlyUp = false;
	public float m_fStartJumpVelocity = 0;
	public float m_fDXPerSec = 0;

	public DeadFruit()
	{
	}

	public void Update(int nDeltaTimeInMs)
	{
		m_nJumpTime += nDeltaTimeInMs;

		float g = eJumpDefaultG;
		float t = m_nJumpTime / 1000.0f; // ms to sec
		// Y is worked out from the total time since launch rather than added up step by step, and
		// it grows downward. With velocity 1020 at t = 0.5 s: 510 - 1260 * 0.25 / 2 = 352.5 above
		// the launch Y.
		float fNewY = m_fJumpY - (m_fStartJumpVelocity * t - g * t * t / 2);
		float fOldY = m_fY;

		m_fX += (m_fDXPerSec * nDeltaTimeInMs);

		// A larger Y means the piece is now falling, so it is past its peak. Update never sets
		// m_bFlyUp back to true.
		if (fNewY > m_fY)
		{
			m_bFlyUp = false;
		}

		m_fY = fNewY;

		if (m_fDXPerSec > 0 || m_nType == Fruit.eBomb)
		{
			m_fAngle += 12 * nDeltaTimeInMs / 1000.0f;
		}
		else
		{
			m_fAngle -= 12 * nDeltaTimeInMs / 1000.0f;
		}

		// Checking m_bFlyUp keeps a piece launched below 580 from being dropped before it rises.
		if (!m_bFlyUp && m_fY > 580)
		{
			m_bDropped = true;
		}
	}

	public void Start(int nType, int nSubType, float x, float y, float fAngle, float fDX, float fStartVelocity)
	{
		m_nJumpTime = 0;
		m_fJumpX = x;
		m_fJumpY = y;
		m_fStartJumpVelocity = fStartVelocity;
		m_bFlyUp = true;
		m_bDestroyed = false;
		m_bDropped = false;

		this.m_nType = nType;
		this.m_nSubType = nSubType;

		// The type indexes the Fruit size tables, so it must be a valid index there.
		m_fW = Fruit.m_fSizeX[m_nType];
		m_fH = Fruit.m_fSizeY[m_nType];

		m_fY = m_fJumpY;

		m_fX = m_fJumpX;

		m_fAngle = fAngle;

		float ttop = 2.0f * m_fStartJumpVelocity / eJumpDefaultG;
		float fH = 80 + RandSync.nextInt(320);
		m_fDXPerSec = fDX;
	}

	public void Render()
	{
		CGEngineRenderer.RenderDeadFruit(this);
	}

	public void RenderShadow()
	{
		CGEngineRenderer.RenderDeadFruitShadow(this);
	}
}
