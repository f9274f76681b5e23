/*
 * A square demon shrunk to three quarters, with its sprite and box scaled together.
 */
package com.example.angelvsdemon.demon;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.angelvsdemon.AngelVsDemon;
import com.example.angelvsdemon.scene.GameScene;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class SmallSquareDemon extends SquareDemon {

	public SmallSquareDemon(float pX, float pY, float pWidth, float pHeight, float angle,
			TiledTextureRegion pTiledTextureRegion, FixtureDef fixtureDef, PhysicsWorld pPhysicsWorld,
			AngelVsDemon activity, GameScene gameScene) {
		// With scale 0.75 the base 64x60 box becomes 48x45, so collisions match the smaller
		// sprite.
		super(pX, pY, pWidth*0.75f, pHeight*0.75f, angle, 0.75f, pTiledTextureRegion, 
				fixtureDef, pPhysicsWorld, activity, gameScene);
	}
}
