package org.anddev.andengine.opengl.texture.bitmap;

/**
 * Stand-in holding the engine's bitmap texture formats.
 */
public abstract class BitmapTexture {

	public enum BitmapTextureFormat {
		RGBA_8888
	}
}
