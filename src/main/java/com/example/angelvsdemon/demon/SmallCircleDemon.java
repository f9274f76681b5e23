/*
 * A circle demon shrunk to three quarters, so a 64x64 sprite becomes 48x48.
 */
package com.example.angelvsdemon.demon;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.angelvsdemon.AngelVsDemon;
import com.example.angelvsdemon.scene.GameScene;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class SmallCircleDemon extends CircleDemon {

	public SmallCircleDemon(float pX, float pY, float pWidth, float pHeight, float rotation,
			TiledTextureRegion pTiledTextureRegion, FixtureDef fixtureDef, PhysicsWorld pPhysicsWorld,
			AngelVsDemon activity, GameScene gameScene) {
		// The scale of 0.75 also reaches the body, giving a radius of 24 so the collision circle
		// matches the smaller sprite.
		super(pX, pY, pWidth*0.75f, pHeight*0.75f, rotation, 0.75f, pTiledTextureRegion, 
				fixtureDef, pPhysicsWorld, activity, gameScene);
	}
}
