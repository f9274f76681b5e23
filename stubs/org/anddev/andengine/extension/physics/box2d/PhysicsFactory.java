package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.util.MathUtils;

/**
 * Stand-in for the engine's body factory: box and circle bodies from a centre and size in pixels
 * and an angle in degrees, or from a shape's centre, size and rotation; 32 pixels to the metre.
 */
public class PhysicsFactory {

	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity,
			final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	/**
	 * The engine takes the body's centre from the shape's scene coordinates and uses its scaled
	 * width and height; this stub uses the shape's own x, y, width and height, so a parent's
	 * offset and any scale are ignored.
	 */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IShape pShape,
			final BodyType pBodyType, final FixtureDef pFixtureDef) {
		return createBoxBody(pPhysicsWorld, pShape.getX() + pShape.getWidth() * 0.5f,
				pShape.getY() + pShape.getHeight() * 0.5f, pShape.getWidth(), pShape.getHeight(),
				pShape.getRotation(), pBodyType, pFixtureDef);
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final float pCenterX,
			final float pCenterY, final float pWidth, final float pHeight, final float pRotation,
			final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape boxPoly = new PolygonShape();
		boxPoly.setAsBox(pWidth * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT,
				pHeight * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pCenterX, pCenterY, pRotation, pBodyType, pFixtureDef, boxPoly);
	}

	/**
	 * The engine likewise uses the scene centre and half the scaled width as the radius; here a
	 * shape 64 pixels wide always gives a 32-pixel, one-metre radius, whatever its scale.
	 */
	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IShape pShape,
			final BodyType pBodyType, final FixtureDef pFixtureDef) {
		return createCircleBody(pPhysicsWorld, pShape.getX() + pShape.getWidth() * 0.5f,
				pShape.getY() + pShape.getHeight() * 0.5f, pShape.getWidth() * 0.5f,
				pShape.getRotation(), pBodyType, pFixtureDef);
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final float pCenterX,
			final float pCenterY, final float pRadius, final float pRotation, final BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		final CircleShape circlePoly = new CircleShape();
		circlePoly.setRadius(pRadius / PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pCenterX, pCenterY, pRotation, pBodyType, pFixtureDef, circlePoly);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final float pCenterX,
			final float pCenterY, final float pRotation, final BodyType pBodyType,
			final FixtureDef pFixtureDef, final Shape pShape) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(pCenterX / PIXEL_TO_METER_RATIO_DEFAULT, pCenterY / PIXEL_TO_METER_RATIO_DEFAULT);
		bodyDef.angle = MathUtils.degToRad(pRotation);
		final Body body = pPhysicsWorld.createBody(bodyDef);
		pFixtureDef.shape = pShape;
		body.createFixture(pFixtureDef);
		pFixtureDef.shape = null;
		pShape.dispose();
		return body;
	}
}
