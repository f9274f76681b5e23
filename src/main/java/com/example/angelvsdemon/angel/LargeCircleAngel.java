/*
 * A CircleAngel enlarged by 1.5, so the sprite's width, height and body radius all scale together.
 */
package com.example.angelvsdemon.angel;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.angelvsdemon.AngelVsDemon;
import com.example.angelvsdemon.scene.GameScene;

import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class LargeCircleAngel extends CircleAngel {

	private final FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(
			5.0f, 0.1f, 0.5f);
	public LargeCircleAngel(float pX, float pY, float pWidth, float pHeight,
			float pRotation, 
			TiledTextureRegion pTiledTextureRegion, FixtureDef pFixtureDef, PhysicsWorld mPhysicsWorld,AngelVsDemon angelVsDemon, GameScene scene) {
		// Passing 1.5 as pScale keeps the body matched to the enlarged sprite. The radius of 32
		// becomes 48, while a 64-wide sprite becomes 96 wide.
		super(pX, pY, pWidth * 1.5f, pHeight * 1.5f, pRotation, 1.5f, pTiledTextureRegion, pFixtureDef, mPhysicsWorld,angelVsDemon, scene);
	}

}
