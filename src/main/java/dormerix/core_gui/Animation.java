package dormerix.core_gui;

import java.io.DataInputStream;

public class Animation
{
    public int m_nLastKeyTimeInMs;
    public boolean loadFrom(DataInputStream is) { return true; }
}
