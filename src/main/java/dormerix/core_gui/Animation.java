package dormerix.core_gui;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One animation track: values keyed over time. In a layout it is an int key count, then for each
 * key an int time in ms and a float value, keys in rising time order. A track may have no keys.
 */
public class Animation
{
    public int m_nLastKeyTimeInMs = 0;

    protected int m_nKeyTimes[] = new int[0];
    protected float m_fKeyValues[] = new float[0];

    public boolean loadFrom(DataInputStream is)
    {
        try
        {
            int nKeys = is.readInt();
            m_nKeyTimes = new int[nKeys];
            m_fKeyValues = new float[nKeys];
            for (int i = 0; i < nKeys; i++)
            {
                m_nKeyTimes[i] = is.readInt();
                m_fKeyValues[i] = is.readFloat();
            }
            m_nLastKeyTimeInMs = nKeys > 0 ? m_nKeyTimes[nKeys - 1] : 0;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * The value at a time: fDefault without keys, the first or last value outside the keys, and
     * a straight line between the two keys around it. For keys (0 ms, 0) and (200 ms, 100), 50 ms
     * gives 25.
     */
    public float getValue(int nTimeInMs, float fDefault)
    {
        int nKeys = m_nKeyTimes.length;
        if (nKeys == 0)
            return fDefault;
        if (nTimeInMs <= m_nKeyTimes[0])
            return m_fKeyValues[0];
        for (int i = 1; i < nKeys; i++)
        {
            if (nTimeInMs < m_nKeyTimes[i])
            {
                float k = (nTimeInMs - m_nKeyTimes[i - 1]) / (float)(m_nKeyTimes[i] - m_nKeyTimes[i - 1]);
                return m_fKeyValues[i - 1] + (m_fKeyValues[i] - m_fKeyValues[i - 1]) * k;
            }
        }
        return m_fKeyValues[nKeys - 1];
    }
}
