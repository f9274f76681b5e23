/*
 * Keeps an AndEngine shape following a Box2D body on each update, as the stock connector does, but
 * places the shape further toward smaller y by a fraction of its base height set at construction.
 */
package com.example.angelvsdemon.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.util.MathUtils;

public class CustomPhysicsConnector extends  PhysicsConnector{

	/**
	 * Fraction of the shape's full base height added to the vertical offset; it is fixed for the
	 * connector's lifetime.
	 */
	private float displacement;
	public CustomPhysicsConnector(IShape pShape, Body pBody,
			boolean pUdatePosition, boolean pUpdateRotation, float displacement) {
		super(pShape, pBody, pUdatePosition, pUpdateRotation);
		this.displacement=displacement;
	}
	
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final IShape shape = this.mShape;
		final Body body = this.mBody;

		if(this.mUpdatePosition) {
			final Vector2 position = body.getPosition();
			final float pixelToMeterRatio = this.mPixelToMeterRatio;
			// The y offset is halfHeight*(1+2*displacement). With half height 16 and
			// displacement 0.5 it is 32; displacement 0 gives the plain connector's
			// placement.
			shape.setPosition(position.x * pixelToMeterRatio - this.mShapeHalfBaseWidth, position.y * pixelToMeterRatio - (this.mShapeHalfBaseHeight+this.mShapeHalfBaseHeight*displacement*2));
		}
		
		if(this.mUpdateRotation) {
			final float angle = body.getAngle();
			// Box2D reports the angle in radians, while the shape's rotation is set in degrees.
			shape.setRotation(MathUtils.radToDeg(angle));
		}
	}

}
