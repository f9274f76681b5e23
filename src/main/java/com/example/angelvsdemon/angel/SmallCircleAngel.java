/*
 * A CircleAngel shrunk to three quarters size, scaling the sprite and its circle body together.
 */
package com.example.angelvsdemon.angel;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.angelvsdemon.AngelVsDemon;
import com.example.angelvsdemon.scene.GameScene;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class SmallCircleAngel extends CircleAngel {

	public SmallCircleAngel(float pX, float pY, float pWidth, float pHeight,
			float pRotation, TiledTextureRegion pTiledTextureRegion,
			FixtureDef pFixtureDef, PhysicsWorld mPhysicsWorld, AngelVsDemon angelVsDemon, GameScene scene) {
		// With pScale at 0.75 the body radius becomes 24 instead of 32, matching a 64-wide sprite
		// reduced to 48.
		super(pX, pY, pWidth * 0.75f, pHeight * 0.75f, pRotation, 0.75f,
				pTiledTextureRegion, pFixtureDef,mPhysicsWorld, angelVsDemon, scene);
	}


}
