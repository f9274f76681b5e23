package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stand-in for the engine's texture manager: it keeps the textures that it is given.
 */
public class TextureManager {

	private final ArrayList<BitmapTextureAtlas> mTexturesLoaded = new ArrayList<BitmapTextureAtlas>();

	public boolean loadTexture(final BitmapTextureAtlas pTexture) {
		// This always returns true, even for a texture already given; AndEngine returns false for
		// one it already manages.
		return this.mTexturesLoaded.add(pTexture);
	}
}
