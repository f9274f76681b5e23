/*
 * Builds a movable wooden plank of a given size: a dynamic box body made from the rotated sprite,
 * angled to match, and linked so the sprite follows the body's position and rotation as it falls
 * or is pushed. Being dynamic, it is among the bodies a barrel blast can push.
 */
package com.example.angelvsdemon.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

public class Wood extends Sprite{

	private Body woodBody;
	
	public Wood(float pX, float pY, float pWidth, float pHeight, float angle, 
			TextureRegion pTextureRegion, PhysicsWorld mPhysicsWorld) {
		// Explicit width and height let one texture be stretched to any plank size.
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		this.setRotation(angle);
		final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.1f, 0.1f);
		woodBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		// Sets the angle in radians around the body's center; 45 degrees becomes about 0.785.
		this.woodBody.setTransform(woodBody.getWorldCenter(), (float)Math.toRadians(angle));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, woodBody, true, true));
		woodBody.setUserData("WOOD");
	}
	
	/**
	 * Returns the body for the plank's whole life; it is never reassigned.
	 */
	public Body getWoodBody() {
		return woodBody;
	}
	
	@Override 
	protected void onInitDraw(GL10 pGL ) { 
		GLHelper.enableDither(pGL); 
		super.onInitDraw(pGL); 
	}
}
