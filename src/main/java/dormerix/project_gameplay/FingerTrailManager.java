/*
 * Keeps the pooled FingerTrail points that make up the blade swipe. New adds a point at the start
 * of a segment and plays a knife effect there. It then fills the segment with extra points spaced
 * 10 units apart. Update ages the points and returns expired ones to the spare list, up to 50.
 * Render draws only when there are more than two points. Init must run before any other call.
 */
package dormerix.project_gameplay;

import dormerix.particles.CGDynamicObj;

import java.util.Vector;

public class FingerTrailManager
{
	static Vector m_TmpVector = null;
	static Vector m_Vector = null;

	public static void Init()
	{
		m_TmpVector = new Vector();
		for (int i = 0; i < 50; i++)
		{
			FingerTrail p = new FingerTrail();
			m_TmpVector.addElement(p);
		}
		m_Vector = new Vector();
	}

	public static void Update(int nDeltaTimeInMs)
	{
		int nS = m_Vector.size();

		// Walking backward keeps removals from skipping elements.
		for (int i = nS - 1; i >= 0; i--)
		{
			FingerTrail p = (FingerTrail) m_Vector.elementAt(i);
			if (p.m_bDestroyed)
			{
				if (m_TmpVector.size() < 50)
				{
					m_TmpVector.addElement(p);
				}

				m_Vector.removeElementAt(i);
			}
			else
			{
				p.Update(nDeltaTimeInMs);
			}
		}
	}

	public static void Render()
	{
		int nS = m_Vector.size();
		// The trail is drawn only once at least three points exist.
		if (nS > 2)
		{
			CGEngineRenderer.RenderFingerTrail(m_Vector, nS, PowerUpManager.IsActive(PowerUpManager.eImmune));
		}
	}

	public static void New(float fStartX, float fStartY, float fStopX, float fStopY)
	{
		{
			float fX = fStartX;
			float fY = fStartY;
			FingerTrail f = NewFingerTrail();
			f.Start(fX, fY);
			m_Vector.addElement(f);

			if(PowerUpManager.IsActive(PowerUpManager.eImmune))
			{
				// Effects take design coordinates: the screen offset taken off, then divided by the
				// engine scale.
				CGDynamicObj.AddToCurrentDynamics("knife_super.do", (fX - CGEngineRenderer.m_fScreenOffsetX) / CGEngine.m_fEngineScale, (fY - CGEngineRenderer.m_fScreenOffsetY) / CGEngine.m_fEngineScale, 0);
			}
			else
			{
				CGDynamicObj.AddToCurrentDynamics("knife.do", (fX - CGEngineRenderer.m_fScreenOffsetX) / CGEngine.m_fEngineScale, (fY - CGEngineRenderer.m_fScreenOffsetY) / CGEngine.m_fEngineScale, 0);
			}
		}

		// A zero-length segment adds no extra points, which also avoids dividing by zero.
		if (fStopX != fStartX || fStartY != fStopY)
		{
			float fDX = fStopX - fStartX;
			float fDY = fStopY - fStartY;
			float fL = (float) Math.sqrt(fDX * fDX + fDY * fDY);
			float fTrailDistance = 10;
			if (fL >= fTrailDistance)
			{
				fDX = fDX / fL;
				fDY = fDY / fL;

				// For example, a length of 35 gives 3 points at distances 10, 20 and 30. The stop
				// point itself gets a point only when the length is an exact multiple of 10.
				int nC = (int) (fL / fTrailDistance);
				for (int i = 1; i <= nC; i++)
				{
					float fXX = fStartX + i * fTrailDistance * fDX;
					float fYY = fStartY + i * fTrailDistance * fDY;
					FingerTrail t = NewFingerTrail();
					t.Start(fXX, fYY);
					m_Vector.addElement(t);
				}
			}
		}

	}

	static FingerTrail NewFingerTrail()
	{
		// Reuses the first spare, or allocates a new point when the spare list is empty.
		FingerTrail fingerTrail = null;
		if (m_TmpVector.size() > 0)
		{
			fingerTrail = (FingerTrail) m_TmpVector.elementAt(0);
			m_TmpVector.removeElementAt(0);
		}
		else
		{
			fingerTrail = new FingerTrail();
		}
		return fingerTrail;
	}
}
