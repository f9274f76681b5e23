/*
 * Sets up a fixed, rotatable door: a static box body built from the rotated sprite, linked by a
 * connector and tagged "DOOR". The sprite draws with dithering, and getDoorBody exposes the body
 * to other code.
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

public class Door extends Sprite{

	private Body doorBody;

	public Door(float pX, float pY, float angle, TextureRegion pTextureRegion, 
			PhysicsWorld mPhysicsWorld) {
		super(pX, pY, pTextureRegion);
		// Rotation is set before the body is built, because the body is created from this sprite.
		this.setRotation(angle);
		final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.1f, 0.1f);
		this.doorBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, doorBody, true, true));
		doorBody.setUserData("DOOR");
	}

	@Override 
	protected void onInitDraw(GL10 pGL) { 
		GLHelper.enableDither(pGL); 
		super.onInitDraw(pGL); 
	}

	/**
	 * Same body for the door's whole lifetime; it is never reassigned.
	 */
	public Body getDoorBody() {
		return doorBody;
	}
}
