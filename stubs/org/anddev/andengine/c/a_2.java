package org.anddev.andengine.c;

/**
 * Stand-in for the AndEngine engine: it holds the camera and the texture and font managers, which
 * need not load what they are handed, as sprites and texts draw straight from their sources.
 */
public class a_2
{
	public final org.anddev.andengine.c.a.a_2 camera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();

	public a_2(final org.anddev.andengine.c.c.a_2 pEngineOptions)
	{
		this.camera = pEngineOptions.camera;
	}

	public TextureManager h()
	{
		return this.mTextureManager;
	}

	public FontManager i()
	{
		return this.mFontManager;
	}

	public static class TextureManager
	{
		/**
		 * Loads nothing, whereas AndEngine's texture manager queues these textures for loading
		 * into OpenGL.
		 */
		public void a(final org.anddev.andengine.f.c.a_2[] pTextures)
		{
		}
	}

	public static class FontManager
	{
		public void a(final org.anddev.andengine.f.b.a pFont)
		{
		}
	}
}
