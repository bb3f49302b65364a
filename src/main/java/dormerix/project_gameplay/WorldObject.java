package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;

/**
 * One picture of a level background, placed in 800x480 design units; CGEngineRenderer.RenderWorldObject
 * draws it.
 */
public class WorldObject
{
	public CGTexture[] m_Texture;
	public boolean m_bVisible;
	public float m_fX, m_fY, m_fW, m_fH;
	/**
	 * m_nAnimSize 1 draws the whole texture; above 1 it draws frame m_nCurrentFrame of an
	 * m_nAnimGridX by m_nAnimGridY grid. m_nM flips the picture: 1 in x, 2 in y, 3 in both.
	 */
	public int m_nAnimGridX, m_nAnimGridY, m_nAnimSize, m_nCurrentFrame, m_nM;
	public int m_nLayer;
}
