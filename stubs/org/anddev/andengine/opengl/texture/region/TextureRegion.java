package org.anddev.andengine.opengl.texture.region;

/**
 * Stand-in for a region of a texture showing one image.
 */
public class TextureRegion extends BaseTextureRegion {

	public TextureRegion(final int pWidth, final int pHeight) {
		super(pWidth, pHeight);
	}

	public TextureRegion deepCopy() {
		return new TextureRegion(this.mWidth, this.mHeight);
	}
}
