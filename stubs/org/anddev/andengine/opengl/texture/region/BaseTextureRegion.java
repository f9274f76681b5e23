package org.anddev.andengine.opengl.texture.region;

/**
 * Stand-in for a region of a texture: its size in pixels.
 */
public abstract class BaseTextureRegion {

	protected final int mWidth;
	protected final int mHeight;

	public BaseTextureRegion(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}
}
