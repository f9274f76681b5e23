/*
 * Builds an animated demon sprite bound to a dynamic box-shaped Box2D body, and adds it to the
 * static demon total in GameScene. When the sprite's top passes below the camera, a queued
 * update-thread task counts it as fallen. The task then detaches the sprite, removes its physics
 * connector and destroys its body. Once the fallen count reaches the total, it marks a win and
 * schedules the game-over scene after one second. A set flagOutside clears that win just before
 * the switch.
 */
package com.example.angelvsdemon.demon;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.angelvsdemon.AngelVsDemon;
import com.example.angelvsdemon.common.Constants;
import com.example.angelvsdemon.common.Utility;
import com.example.angelvsdemon.game.CustomPhysicsConnector;
import com.example.angelvsdemon.scene.GameScene;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class SquareDemon extends AnimatedSprite{
	
	private AngelVsDemon angelVsDemon;
	private Body demonBody;
	private PhysicsWorld mPhysicsWorld;
	private GameScene gameScene;
	
	/**
	 * Scale multiplies the base 64x60 box, so subclasses pass 1.5 or 0.75 with a matching sprite
	 * size.
	 */
	public SquareDemon(float pX, float pY, float pWidth, float pHeight, float angle, float scale, 
			TiledTextureRegion pTiledTextureRegion, FixtureDef fixtureDef, PhysicsWorld pPhysicsWorld,
			AngelVsDemon activity, GameScene gameScene) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
		this.gameScene = gameScene;
		this.mPhysicsWorld = pPhysicsWorld;
		this.angelVsDemon = activity;
		this.setUserData(Constants.USERDATA_DEMON);
		this.animate(new long[]{150,150,150,150,150}, 0, 4, true);
		this.setRotationCenter(getWidth()*0.5f, getHeight()*0.6f);
		// The box center matches the rotation center at 60% of the height, e.g. a 64x64 sprite at
		// (100,200) gives (132,238.4).
		demonBody = PhysicsFactory.createBoxBody(mPhysicsWorld, 
				getX()+getWidth()*0.5f, getY()+getHeight()*0.6f, 64*scale, 60*scale, 0, BodyDef.BodyType.DynamicBody, fixtureDef);
		// Converts degrees to radians while keeping the position, so 45 degrees becomes about
		// 0.785.
		demonBody.setTransform(demonBody.getWorldCenter()
				, (float)Math.toRadians(angle));
		demonBody.setUserData(Constants.USERDATA_DEMON);
		mPhysicsWorld.registerPhysicsConnector(new CustomPhysicsConnector(this, demonBody, true, true, 0.1f));
		GameScene.totalDemon++;
	}
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// remove the demon once it has fallen below the screen
		if (this.getY() > Constants.CAMERA_HEIGHT) {
			// Deferred to the update thread so the body is not destroyed in the middle of a
			// physics step.
			angelVsDemon.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					// Counted before removal, but the win check runs last in the same task, so the
					// order does not change the result.
					GameScene.countDemon++;
					detachSelf();
					clearUpdateHandlers();
					mPhysicsWorld.unregisterPhysicsConnector(
							mPhysicsWorld.getPhysicsConnectorManager()
							.findPhysicsConnectorByShape(SquareDemon.this));
					mPhysicsWorld.destroyBody(demonBody);
					// Uses >= so the check still ends the level if the count has gone past the
					// total.
					if (GameScene.countDemon >= GameScene.totalDemon) {
						Utility.winFlag = true;
						showNextScene();
					}
				}
			});
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
	/**
	 * Fires once after one second, then unregisters its own timer so the scene switch is not
	 * repeated.
	 */
	private void showNextScene() {
		gameScene.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (Utility.flagOutside) {
					Utility.winFlag = false;
				}
				gameScene.clearScene();
				angelVsDemon.setScene(Constants.GAME_OVER_SCENE);
				gameScene.unregisterUpdateHandler(pTimerHandler);
			}
		}));
		
	}
}
