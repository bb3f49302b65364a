/*
 * Pools splatters: m_TmpVector holds spares, pre-filled with 20 by Init, and m_Vector holds live
 * ones. Update drops destroyed ones, returning them only while fewer than 10 spares remain.
 */
package dormerix.project_gameplay;

import java.util.Vector;

public class SplatterManager
{
	static Vector m_TmpVector;
	static Vector m_Vector;

	public static void Init()
	{
		m_TmpVector = new Vector();
		for(int i = 0; i < 20; i++)
		{
			Splatter p = new Splatter();
			m_TmpVector.addElement(p);
		}
		m_Vector = new Vector();
	}

	public static void Update(int nDeltaTimeInMs)
	{
		Splatter p;
		int nS = m_Vector.size();
		int i;
		// Iterates backwards so removing an element does not skip the next one.
		for(i = nS - 1; i >= 0; i--)
		{
			p = (Splatter)m_Vector.elementAt(i);
			if(p.m_bDestroyed)
			{
				if(m_TmpVector.size() < 10)
				{
					m_TmpVector.addElement(p);
				}
				m_Vector.removeElementAt(i);
				continue;
			}
			p.Update(nDeltaTimeInMs);
		}
	}

	public static void Render()
	{
		int nS = m_Vector.size();
		int i;
		for(i = 0; i < nS; i++)
		{
			((Splatter)m_Vector.elementAt(i)).Render1();
		}
		// Every splatter's first layer is drawn before any second layer.
		for(i = 0; i < nS; i++)
		{
			((Splatter)m_Vector.elementAt(i)).Render2();
		}
	}

	/**
	 * Reuses a pooled splatter or allocates one; it is neither started nor added to m_Vector here.
	 */
	static Splatter NewSplatter()
	{
		Splatter splatter;
		if(m_TmpVector.size() > 0)
		{
			splatter = ((Splatter)m_TmpVector.elementAt(0));
			m_TmpVector.removeElementAt(0);
		}
		else
		{
			splatter = new Splatter();
		}

		return splatter;
	}
}
