package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The background of a level, read from the start of /map_<galaxy>.lrs. Layout (big-endian, as
 * DataInputStream reads it): a short object count, then per object the texture path (UTF), the
 * layer (byte), x, y, w, h (floats, design units), grid x, grid y, anim size, frame and flip
 * (bytes) and visibility (boolean). CGEngine reads on from the same stream.
 */
public class WorldMap
{
	public WorldObject[] m_Objects;

	public void Load(DataInputStream dis) throws IOException
	{
		int nCount = dis.readShort();
		m_Objects = new WorldObject[nCount];
		for (int i = 0; i < nCount; i++)
		{
			WorldObject o = new WorldObject();
			o.m_Texture = new CGTexture[] { TextureManager.AddTexture(dis.readUTF()) };
			o.m_nLayer = dis.readByte();
			o.m_fX = dis.readFloat();
			o.m_fY = dis.readFloat();
			o.m_fW = dis.readFloat();
			o.m_fH = dis.readFloat();
			o.m_nAnimGridX = dis.readByte();
			o.m_nAnimGridY = dis.readByte();
			o.m_nAnimSize = dis.readByte();
			o.m_nCurrentFrame = dis.readByte();
			o.m_nM = dis.readByte();
			o.m_bVisible = dis.readBoolean();
			m_Objects[i] = o;
		}
	}

	/**
	 * Draws the objects of layers nLayerFrom to nLayerTo, lower layers first, taking only objects
	 * nFirst to nLast of the file.
	 */
	public void Render(int nLayerFrom, int nLayerTo, int nFirst, int nLast)
	{
		int nEnd = Math.min(nLast, m_Objects.length - 1);
		for (int nLayer = nLayerFrom; nLayer <= nLayerTo; nLayer++)
		{
			for (int i = nFirst; i <= nEnd; i++)
			{
				if (m_Objects[i].m_nLayer == nLayer)
					CGEngineRenderer.RenderWorldObject(m_Objects[i]);
			}
		}
	}
}
