/*
 * Creates a fixed circular physics anchor from the sprite's bounds, links it to the sprite with a
 * connector and tags it "BOLT" in its user data. The body is kept so other code can reach it
 * through getBoltBody.
 */
package com.example.angelvsdemon.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Bolt extends Sprite{

	private Body boltBody;

	public Bolt(float pX, float pY, TextureRegion pTextureRegion, 
			PhysicsWorld mPhysicsWorld) {
		super(pX, pY, pTextureRegion);
		final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.1f, 0.1f);
		// Circle body sized from the sprite; static, so blasts and collisions never move it.
		this.boltBody = PhysicsFactory.createCircleBody(mPhysicsWorld, this, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, boltBody, true, true));
		boltBody.setUserData("BOLT");
	}

	/**
	 * Returns the body built in the constructor; it is never reassigned.
	 */
	public Body getBoltBody() {
		return boltBody;
	}
}
