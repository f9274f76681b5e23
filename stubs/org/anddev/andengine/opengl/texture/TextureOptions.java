package org.anddev.andengine.opengl.texture;

/**
 * Stand-in for a texture's filtering options; nothing is drawn here.
 */
public class TextureOptions {

	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
