package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;

public class WorldObject
{
    public CGTexture[] m_Texture;
    public boolean m_bVisible;
    public float m_fX, m_fY, m_fW, m_fH;
    public int m_nAnimGridX, m_nAnimGridY, m_nAnimSize, m_nCurrentFrame, m_nM;
}
