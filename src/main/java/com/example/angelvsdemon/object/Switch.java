/*
 * Creates a switch as a static box body tagged "SWITCH", built from the sprite's bounds. No
 * connector is registered, so sprite and body stay where they were created, and getSwitchBody
 * gives other code the body.
 */
package com.example.angelvsdemon.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

public class Switch extends Sprite{

	private Body switchBody;

	public Switch(float pX, float pY, TextureRegion pTextureRegion, 
			PhysicsWorld mPhysicsWorld) {
		super(pX, pY, pTextureRegion);
		// Density 1, elasticity 0.1, friction 0.1, the same fixture the other static pieces use.
		final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.1f, 0.1f);
		this.switchBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		switchBody.setUserData("SWITCH");
	}

	@Override 
	protected void onInitDraw(GL10 pGL) { 
		GLHelper.enableDither(pGL); 
		super.onInitDraw(pGL); 
	}

	public Body getSwitchBody() {
		return switchBody;
	}
}
