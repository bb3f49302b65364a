/*
 * Keeps a pool of DeadFruit objects. Init must run first: it fills a spare list with 20 objects
 * and creates an empty active list. NewFruit only hands out an object and does not put it in the
 * active list. Update recycles pieces that are destroyed or dropped and advances the rest.
 */
package dormerix.project_gameplay;

import java.util.Vector;

public class DeadFruitManager
{
	static Vector m_TmpVector = null;
	static Vector m_Vector = null;

	public static void Init()
	{
		m_TmpVector = new Vector();
		for (int i = 0; i < 20; i++)
		{
			DeadFruit p = new DeadFruit();
			m_TmpVector.addElement(p);
		}
		m_Vector = new Vector();
	}

	public static void Update(int nDeltaTimeInMs)
	{
		int nS = m_Vector.size();

		// Walking backward lets removeElementAt run without skipping the element that slides into
		// slot i.
		for (int i = nS - 1; i >= 0; i--)
		{
			DeadFruit p = (DeadFruit) m_Vector.elementAt(i);
			if (p.m_bDestroyed)
			{
				// Spares are kept only up to 10. Any extra piece is just removed from the active
				// list and left to the garbage collector.
				if (m_TmpVector.size() < 10)
				{
					m_TmpVector.addElement(p);
				}

				m_Vector.removeElementAt(i);
			}
			else if (p.m_bDropped)
			{
				if (m_TmpVector.size() < 10)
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

	public static void RenderShadow()
	{
		int nS = m_Vector.size();
		for (int i = 0; i < nS; i++)
		{
			DeadFruit p = (DeadFruit) m_Vector.elementAt(i);
			p.RenderShadow();
		}
	}

	public static void Render()
	{
		int nS = m_Vector.size();
		for (int i = 0; i < nS; i++)
		{
			DeadFruit p = (DeadFruit) m_Vector.elementAt(i);
			p.Render();
		}
	}

	public static DeadFruit NewFruit()
	{
		// Takes the first spare, or allocates a new object when the spare list is empty.
		DeadFruit fruit = null;
		if (m_TmpVector.size() > 0)
		{
			fruit = (DeadFruit) m_TmpVector.elementAt(0);
			m_TmpVector.removeElementAt(0);
		}
		else
		{
			fruit = new DeadFruit();
		}
		return fruit;
	}
}
