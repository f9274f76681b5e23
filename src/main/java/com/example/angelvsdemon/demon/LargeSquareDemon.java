/*
 * A square demon enlarged by 1.5, so its sprite and box grow together.
 */
package com.example.angelvsdemon.demon;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.angelvsdemon.AngelVsDemon;
import com.example.angelvsdemon.scene.GameScene;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class LargeSquareDemon extends SquareDemon {

	public LargeSquareDemon(float pX, float pY, float pWidth, float pHeight, float angle,
			TiledTextureRegion pTiledTextureRegion, FixtureDef fixtureDef, PhysicsWorld pPhysicsWorld,
			AngelVsDemon activity, GameScene gameScene) {
		// With scale 1.5 the base 64x60 box becomes 96x90, matching a sprite scaled by the same
		// factor.
		super(pX, pY, pWidth*1.5f, pHeight*1.5f, angle, 1.5f, pTiledTextureRegion, 
				fixtureDef, pPhysicsWorld, activity, gameScene);
	}
}
