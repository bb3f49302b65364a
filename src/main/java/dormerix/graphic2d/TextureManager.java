package dormerix.graphic2d;

import dormerix.system.Platform;

import java.util.HashMap;

/**
 * One CGTexture per asset path. Handles are never dropped: ClearTextures and Init only take the
 * images off the GPU, and each one loads again on its next Activate.
 */
public class TextureManager
{
	private static HashMap<String, CGTexture> m_Textures = new HashMap<String, CGTexture>();

	/**
	 * A new GL context: the old texture names died with the old one, so none is deleted.
	 */
	public static void Init()
	{
		for (CGTexture tex : m_Textures.values())
			tex.Release(false);
	}

	/**
	 * Frees every GL texture of the current context.
	 */
	public static void ClearTextures()
	{
		for (CGTexture tex : m_Textures.values())
			tex.Release(true);
	}

	/**
	 * Sampled with the filtering Platform.m_bFilteredTexture picks.
	 */
	public static CGTexture AddTexture(String path)
	{
		return CreateFilteredTexture(path, Platform.m_bFilteredTexture);
	}

	public static CGTexture CreateFilteredTexture(String path)
	{
		return CreateFilteredTexture(path, true);
	}

	/**
	 * bFiltered picks linear (true) or nearest (false) sampling. The first request for a path
	 * decides it; later ones get the same handle.
	 */
	public static CGTexture CreateFilteredTexture(String path, boolean bFiltered)
	{
		CGTexture tex = m_Textures.get(path);
		if (tex == null)
		{
			tex = new CGTexture(path, bFiltered);
			m_Textures.put(path, tex);
		}
		return tex;
	}
}
