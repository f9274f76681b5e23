/*
 * A circle demon enlarged by 1.5, so a 64x64 sprite becomes 96x96.
 */
package com.example.angelvsdemon.demon;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.angelvsdemon.AngelVsDemon;
import com.example.angelvsdemon.scene.GameScene;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class LargeCircleDemon extends CircleDemon {

	public LargeCircleDemon(float pX, float pY, float pWidth, float pHeight, float rotation,
			TiledTextureRegion pTiledTextureRegion, FixtureDef fixtureDef, PhysicsWorld pPhysicsWorld,
			AngelVsDemon activity, GameScene gameScene) {
		// The scale of 1.5 also reaches the body, giving a radius of 48 to match the larger
		// sprite.
		super(pX, pY, pWidth*1.5f, pHeight*1.5f, rotation, 1.5f, pTiledTextureRegion,
				fixtureDef, pPhysicsWorld, activity, gameScene);
	}
}
