package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;

/**
 * Stand-in for the base of both sprite kinds: a rectangle showing a texture region, by default at
 * the region's size.
 */
public class BaseSprite extends RectangularShape {

	/**
	 * The region is not kept here, unlike the library, which holds it for drawing.
	 */
	public BaseSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final BaseTextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight);
	}
}
