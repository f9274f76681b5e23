/*
 * A SquareAngel enlarged by 1.4, scaling the sprite and its box body together.
 */
package com.example.angelvsdemon.angel;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.angelvsdemon.AngelVsDemon;
import com.example.angelvsdemon.scene.GameScene;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class LargeSquareAngel extends SquareAngel {

	public LargeSquareAngel(float pX, float pY, float pWidth, float pHeight,
			float pRotation, float pScale,
			TiledTextureRegion pTiledTextureRegion, FixtureDef pFixtureDef,PhysicsWorld mPhysicsWorld, AngelVsDemon angelVsDemon, GameScene scene) {
		// The scale is fixed at 1.4 here. The box body grows from 64x60 to 89.6x84, and the
		// sprite's width and height grow by the same factor.
		super(pX, pY, pWidth * 1.4f, pHeight * 1.4f, pRotation, 1.4f,
				pTiledTextureRegion, pFixtureDef,mPhysicsWorld, angelVsDemon, scene);
	}

}
