/*
 * Builds a fixed, rotated box obstacle. The sprite is rotated first, then a static box body is
 * made from its bounds, linked to it by a connector and tagged "BLOCK" in its user data.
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

public class Block extends Sprite{

	public Block(float pX, float pY, float angle, TextureRegion pTextureRegion, 
			PhysicsWorld mPhysicsWorld) {
		super(pX, pY, pTextureRegion);
		this.setRotation(angle);
		// Density 1, elasticity 0.1, friction 0.1; being static, the body never moves under
		// forces.
		final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.1f, 0.1f);
		final Body blockBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, blockBody, true, true));
		blockBody.setUserData("BLOCK");
	}

	/**
	 * Enables dithering before the standard sprite initialisation.
	 */
	@Override 
	protected void onInitDraw(GL10 pGL) { 
		GLHelper.enableDither(pGL); 
		super.onInitDraw(pGL); 
	}
}
