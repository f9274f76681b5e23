/*
 * A SquareAngel shrunk to three quarters size, scaling the sprite and its box body together.
 */
package com.example.angelvsdemon.angel;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.angelvsdemon.AngelVsDemon;
import com.example.angelvsdemon.scene.GameScene;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class SmallSquareAngel extends SquareAngel {

	public SmallSquareAngel(float pX, float pY, float pWidth, float pHeight,
			float pRotation, TiledTextureRegion pTiledTextureRegion,
			FixtureDef pFixtureDef, PhysicsWorld mPhysicsWorld, AngelVsDemon angelVsDemon, GameScene scene) {
		// With pScale at 0.75 the box body becomes 48x45 instead of 64x60, the same factor applied
		// to the sprite's width and height.
		super(pX, pY, pWidth * 0.75f, pHeight * 0.75f, pRotation, 0.75f,
				pTiledTextureRegion, pFixtureDef, mPhysicsWorld, angelVsDemon, scene);
	}

}
