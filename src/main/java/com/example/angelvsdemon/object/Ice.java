/*
 * Creates a breakable ice slab: a static box body built from the rotated sprite and tagged "ICE"
 * on both sprite and body. No physics connector is registered, so sprite and body are each placed
 * once at construction. destroyIce later removes the body and the sprite together on the update
 * thread.
 */
package com.example.angelvsdemon.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.angelvsdemon.AngelVsDemon;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

public class Ice extends Sprite{

	private PhysicsWorld mPhysicsWorld;
	private Body iceBody;
	private AngelVsDemon angelVsDemon;
	
	public Ice(float pX, float pY, float angle, TextureRegion pTextureRegion, PhysicsWorld mPhysicsWorld, AngelVsDemon angelVsDemon) {
		super(pX, pY, pTextureRegion);
		this.angelVsDemon = angelVsDemon;
		this.mPhysicsWorld = mPhysicsWorld;
		this.setUserData("ICE");
		this.setRotation(angle);
		final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.1f, 0.1f);
		iceBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		// Keeps the body center and sets its angle in radians; e.g. 90 degrees becomes about
		// 1.571.
		iceBody.setTransform(iceBody.getWorldCenter(), (float)Math.toRadians(angle));
		iceBody.setUserData("ICE");
	}

	@Override 
	protected void onInitDraw(GL10 pGL) { 
		GLHelper.enableDither(pGL); 
		super.onInitDraw(pGL); 
	}

	public void destroyIce() {
		// Deferred so the world and scene are not changed mid-step; the body is destroyed before
		// the sprite is detached.
		angelVsDemon.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				mPhysicsWorld.destroyBody(iceBody);
				Ice.this.detachSelf();
			}
		});
	}
}
