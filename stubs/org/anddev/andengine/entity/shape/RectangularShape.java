package org.anddev.andengine.entity.shape;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;

/**
 * Stand-in for the engine's rectangle: an entity with a size, rotated about its centre unless told
 * otherwise and scaled about its middle. A point touches it when it lies in the scaled rectangle.
 */
public class RectangularShape extends Entity implements IShape, ITouchArea {

	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.setRotationCenter(pWidth * 0.5f, pHeight * 0.5f);
	}

	/**
	 * Drawing hook; no GL context exists here, so nothing calls it.
	 */
	protected void onInitDraw(final GL10 pGL) {
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	public float getWidthScaled() {
		return this.mWidth * this.mScaleX;
	}

	public float getHeightScaled() {
		return this.mHeight * this.mScaleY;
	}

	/**
	 * Rotation and any parent's position are ignored here, unlike the library, which tests the
	 * corners mapped into scene space.
	 */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float left = this.mX + (this.mWidth - this.getWidthScaled()) * 0.5f;
		final float top = this.mY + (this.mHeight - this.getHeightScaled()) * 0.5f;
		return pX >= left && pX <= left + this.getWidthScaled() && pY >= top
				&& pY <= top + this.getHeightScaled();
	}

	/**
	 * Only the position is subtracted here, while the library also undoes rotation, scale and the
	 * parents' transforms.
	 */
	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		return new float[] { pX - this.mX, pY - this.mY };
	}
}
