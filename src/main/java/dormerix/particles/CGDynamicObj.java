package dormerix.particles;

import dormerix.core.Log;
import dormerix.graphic2d.CGTexture;
import dormerix.system.FileManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

/**
 * The effects system: templates read from /DO/*.do files, and the effects now running, each an
 * instance of a template started at a point of the 800x480 design area.
 *
 * A template is plain text, one keyword and its numbers a line; '#' starts a comment line. Each
 * "emitter" line starts a block of particles that share one image:
 *   image PATH          the picture, loaded through CGParticlePlanarObject.LoadTexture
 *   additive N          1 blends additively
 *   count N             particles let out at once when the effect starts
 *   rate N              particles let out per second after that, until the effect is removed
 *   life MIN MAX        lifetime of a particle in ms
 *   size W H            size of a particle
 *   grow START END      size factor at birth and at death
 *   spread R            particles are born up to R from the effect's point
 *   speed MIN MAX       start speed per second
 *   angle MIN MAX       start direction in degrees, 0 right, 90 up
 *   gravity G           downward pull per second per second
 *   spin MIN MAX        turn in degrees per second
 *   color R G B A       colour at birth (0 to 1)
 *   fade R G B A        colour at death (default: the birth colour)
 * Sizes, distances, speeds and pulls are in template units, each SetGlobalScale design pixels.
 * An effect ends when its last particle has died and no block of it has a rate.
 */
public class CGDynamicObj
{
	static class Emitter
	{
		CGTexture m_Texture;
		int m_nAdditive, m_nCount, m_nLifeMin = 1000, m_nLifeMax = 1000;
		float m_fRate, m_fW = 1, m_fH = 1, m_fGrowStart = 1, m_fGrowEnd = 1, m_fSpread;
		float m_fSpeedMin, m_fSpeedMax, m_fAngleMin, m_fAngleMax, m_fGravity, m_fSpinMin, m_fSpinMax;
		float[] m_Color = { 1, 1, 1, 1 };
		float[] m_Fade = null;
	}

	static class Particle
	{
		float m_fX, m_fY, m_fVX, m_fVY, m_fAngle, m_fSpin;
		int m_nAge, m_nLife;
	}

	static class Dynamic
	{
		String m_Name;
		Emitter[] m_Emitters;
		float m_fX, m_fY, m_fZ;
		boolean m_bStopped;
		float[] m_fOwed;
		Vector[] m_Particles;
	}

	static Hashtable m_Templates = new Hashtable();
	static Vector m_Current = new Vector();
	static CGParticlePlanarObject m_Planar = null;
	static float m_fGlobalScale = 1.0f;
	static Random m_Random = new Random();

	public static void Initialize()
	{
		m_Templates.clear();
		m_Current.clear();
	}

	public static void Uninitialize()
	{
		m_Templates.clear();
		m_Current.clear();
		m_Planar = null;
	}

	public static void SetParticlePlanarObject(CGParticlePlanarObject obj)
	{
		m_Planar = obj;
	}

	public static void SetGlobalScale(float f)
	{
		m_fGlobalScale = f;
	}

	/**
	 * Reads the template file once and keeps it under szName; a missing file leaves no template.
	 */
	public static void CreateDynamicObjectTemplate(String szFile, String szName)
	{
		if (m_Templates.containsKey(szName))
			return;
		try
		{
			InputStream is = FileManager.OpenFile(szFile);
			if (is == null)
			{
				Log.DEBUG_LOG(4, "No effect template " + szFile);
				return;
			}
			StringBuffer buf = new StringBuffer();
			int ch;
			while ((ch = is.read()) != -1)
				buf.append((char) ch);
			is.close();
			m_Templates.put(szName, ParseTemplate(buf.toString()));
		}
		catch (IOException e)
		{
			Log.DEBUG_LOG(4, "Effect template " + szFile + " unreadable");
		}
	}

	static Emitter[] ParseTemplate(String szText)
	{
		Vector emitters = new Vector();
		Emitter e = null;
		String[] lines = szText.split("\r?\n");
		for (int i = 0; i < lines.length; i++)
		{
			String[] t = lines[i].trim().split("\\s+");
			String key = t[0];
			if (key.length() == 0 || key.startsWith("#"))
				continue;
			if (key.equals("emitter"))
			{
				e = new Emitter();
				emitters.addElement(e);
				continue;
			}
			if (e == null || t.length < 2)
				throw new IllegalArgumentException("Effect template line " + (i + 1) + ": " + lines[i]);
			if (key.equals("image"))
			{
				e.m_Texture = m_Planar.LoadTexture(t[1]);
				continue;
			}
			float[] v = new float[t.length - 1];
			for (int k = 0; k < v.length; k++)
				v[k] = Float.parseFloat(t[k + 1]);
			if (key.equals("additive")) e.m_nAdditive = (int) v[0];
			else if (key.equals("count")) e.m_nCount = (int) v[0];
			else if (key.equals("rate")) e.m_fRate = v[0];
			else if (key.equals("spread")) e.m_fSpread = v[0];
			else if (key.equals("gravity")) e.m_fGravity = v[0];
			else if (key.equals("life")) { e.m_nLifeMin = (int) v[0]; e.m_nLifeMax = (int) v[1]; }
			else if (key.equals("size")) { e.m_fW = v[0]; e.m_fH = v[1]; }
			else if (key.equals("grow")) { e.m_fGrowStart = v[0]; e.m_fGrowEnd = v[1]; }
			else if (key.equals("speed")) { e.m_fSpeedMin = v[0]; e.m_fSpeedMax = v[1]; }
			else if (key.equals("angle")) { e.m_fAngleMin = v[0]; e.m_fAngleMax = v[1]; }
			else if (key.equals("spin")) { e.m_fSpinMin = v[0]; e.m_fSpinMax = v[1]; }
			else if (key.equals("color")) e.m_Color = v;
			else if (key.equals("fade")) e.m_Fade = v;
			else throw new IllegalArgumentException("Effect template line " + (i + 1) + ": " + lines[i]);
		}
		Emitter[] arr = new Emitter[emitters.size()];
		emitters.copyInto(arr);
		return arr;
	}

	/**
	 * Starts the effect of that template at x, y of the design area; an unknown name starts nothing.
	 */
	public static void AddToCurrentDynamics(String szName, float x, float y, float z)
	{
		Emitter[] emitters = (Emitter[]) m_Templates.get(szName);
		if (emitters == null)
			return;
		Dynamic d = new Dynamic();
		d.m_Name = szName;
		d.m_Emitters = emitters;
		d.m_fX = x;
		d.m_fY = y;
		d.m_fZ = z;
		d.m_fOwed = new float[emitters.length];
		d.m_Particles = new Vector[emitters.length];
		for (int k = 0; k < emitters.length; k++)
		{
			d.m_Particles[k] = new Vector();
			for (int n = 0; n < emitters[k].m_nCount; n++)
				NewParticle(d, k, emitters[k]);
		}
		m_Current.addElement(d);
	}

	/**
	 * The index of the first running effect of that name that has not been told to end, or -1.
	 */
	public static int FindInCurrentDynamics(String szName)
	{
		for (int i = 0; i < m_Current.size(); i++)
		{
			Dynamic d = (Dynamic) m_Current.elementAt(i);
			if (!d.m_bStopped && d.m_Name.equals(szName))
				return i;
		}
		return -1;
	}

	/**
	 * Mode '1' stops the effect letting out particles and lets those alive die out; any other mode
	 * drops it at once. An index outside the list (such as -1) does nothing.
	 */
	public static void RemoveFromCurrentDynamics(int nIndex, char mode)
	{
		if (nIndex < 0 || nIndex >= m_Current.size())
			return;
		if (mode == '1')
			((Dynamic) m_Current.elementAt(nIndex)).m_bStopped = true;
		else
			m_Current.removeElementAt(nIndex);
	}

	public static void ClearCurrentDynamics()
	{
		m_Current.removeAllElements();
	}

	/**
	 * Moves every running effect on by nDeltaTimeInMs, drops those that have ended and draws the
	 * rest, in the order they were started.
	 */
	public static void StepCurrentDynamics(int nDeltaTimeInMs)
	{
		float dt = nDeltaTimeInMs / 1000.0f;
		for (int i = 0; i < m_Current.size(); i++)
		{
			Dynamic d = (Dynamic) m_Current.elementAt(i);
			boolean bAlive = false;
			for (int k = 0; k < d.m_Emitters.length; k++)
			{
				Emitter e = d.m_Emitters[k];
				Vector particles = d.m_Particles[k];
				for (int j = particles.size() - 1; j >= 0; j--)
				{
					Particle p = (Particle) particles.elementAt(j);
					p.m_nAge += nDeltaTimeInMs;
					if (p.m_nAge >= p.m_nLife)
					{
						particles.removeElementAt(j);
						continue;
					}
					p.m_fX += p.m_fVX * dt;
					p.m_fY += p.m_fVY * dt;
					p.m_fVY += e.m_fGravity * m_fGlobalScale * dt;
					p.m_fAngle += p.m_fSpin * dt;
				}
				if (Emit(d, k, e, nDeltaTimeInMs) || particles.size() > 0)
					bAlive = true;
			}
			if (!bAlive)
			{
				m_Current.removeElementAt(i--);
				continue;
			}
			Draw(d);
		}
	}

	/**
	 * Lets out the particles due from a block with a rate; true while it has one and the effect
	 * has not been told to end.
	 */
	static boolean Emit(Dynamic d, int k, Emitter e, int nDeltaTimeInMs)
	{
		if (d.m_bStopped || e.m_fRate <= 0)
			return false;
		d.m_fOwed[k] += e.m_fRate * nDeltaTimeInMs / 1000.0f;
		for (; d.m_fOwed[k] >= 1; d.m_fOwed[k] -= 1)
			NewParticle(d, k, e);
		return true;
	}

	static float Rand(float fMin, float fMax)
	{
		return fMin + m_Random.nextFloat() * (fMax - fMin);
	}

	static void NewParticle(Dynamic d, int k, Emitter e)
	{
		Particle p = new Particle();
		float fR = Rand(0, e.m_fSpread) * m_fGlobalScale;
		double a = Rand(0, 6.2832f);
		p.m_fX = d.m_fX + (float) Math.cos(a) * fR;
		p.m_fY = d.m_fY + (float) Math.sin(a) * fR;
		float fSpeed = Rand(e.m_fSpeedMin, e.m_fSpeedMax) * m_fGlobalScale;
		double dir = Math.toRadians(Rand(e.m_fAngleMin, e.m_fAngleMax));
		p.m_fVX = (float) Math.cos(dir) * fSpeed;
		p.m_fVY = -(float) Math.sin(dir) * fSpeed;
		p.m_fSpin = (float) Math.toRadians(Rand(e.m_fSpinMin, e.m_fSpinMax));
		p.m_nLife = (int) Rand(e.m_nLifeMin, e.m_nLifeMax);
		d.m_Particles[k].addElement(p);
	}

	static void Draw(Dynamic d)
	{
		if (m_Planar == null)
			return;
		for (int k = 0; k < d.m_Emitters.length; k++)
		{
			Emitter e = d.m_Emitters[k];
			Vector particles = d.m_Particles[k];
			if (particles.size() == 0)
				continue;
			float[] c0 = e.m_Color;
			float[] c1 = e.m_Fade != null ? e.m_Fade : e.m_Color;
			m_Planar.PrepareToDisplay(e.m_Texture, e.m_nAdditive);
			for (int j = 0; j < particles.size(); j++)
			{
				Particle p = (Particle) particles.elementAt(j);
				float f = p.m_nAge / (float) p.m_nLife;
				float fGrow = (e.m_fGrowStart + (e.m_fGrowEnd - e.m_fGrowStart) * f) * m_fGlobalScale * 0.5f;
				float fCos = (float) Math.cos(p.m_fAngle);
				float fSin = (float) Math.sin(p.m_fAngle);
				// Corners in strip order: 0 top left, 1 top right, 2 bottom left, 3 bottom right;
				// v runs up the picture, as in OpenGL.
				for (int n = 0; n < 4; n++)
				{
					float fDX = ((n & 1) == 0 ? -e.m_fW : e.m_fW) * fGrow;
					float fDY = (n < 2 ? -e.m_fH : e.m_fH) * fGrow;
					m_Planar.SetPos(n, p.m_fX + fDX * fCos - fDY * fSin, p.m_fY + fDX * fSin + fDY * fCos, d.m_fZ);
					m_Planar.SetUV(n, n & 1, n < 2 ? 1 : 0);
				}
				m_Planar.SetColor(c0[0] + (c1[0] - c0[0]) * f, c0[1] + (c1[1] - c0[1]) * f,
					c0[2] + (c1[2] - c0[2]) * f, c0[3] + (c1[3] - c0[3]) * f);
				m_Planar.Display();
			}
			m_Planar.RestoreAfterDisplay();
		}
	}
}
