/*
 * Builds an animated demon sprite bound to a dynamic circular Box2D body, and adds it to the
 * static demon total in GameScene. Each frame it checks whether the sprite has fallen below the
 * camera. If so, it queues removal on the update thread: detaching the sprite, dropping its
 * physics connector and body, and adding to the fallen count. When the fallen count reaches the
 * total, it marks a win and, one second later, clears the game scene and switches to the game-over
 * scene. A set flagOutside cancels the win at that moment.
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
import org.anddev.andengine.util.MathUtils;

public class CircleDemon extends AnimatedSprite{

	private AngelVsDemon angelVsDemon;
	private Body demonBody;
	private PhysicsWorld mPhysicsWorld;
	private GameScene gameScene;
	
	/**
	 * Scale multiplies the base radius of 32, so subclasses pass 1.5 or 0.75 alongside a matching
	 * sprite size.
	 */
	public CircleDemon(float pX, float pY, float pWidth, float pHeight, float rotation, float scale,
			TiledTextureRegion pTiledTextureRegion, FixtureDef fixtureDef, PhysicsWorld pPhysicsWorld,
			AngelVsDemon activity, GameScene gameScene) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
		this.mPhysicsWorld = pPhysicsWorld;
		this.angelVsDemon = activity;
		this.gameScene = gameScene;
		this.setRotationCenter(getWidth()*0.5f, getHeight()*0.6f);
		this.setRotation(rotation);
		this.setUserData(Constants.USERDATA_DEMON);
		this.animate(new long[]{150,150,150,150,150}, 0, 4, true);
		// The body center sits at half the width and 62.5% of the height, e.g. a 64x64 sprite at
		// (100,200) gives (132,240).
		demonBody = PhysicsFactory.createCircleBody(mPhysicsWorld, 
				getX()+getWidth()*0.5f, getY()+getHeight()*0.625f, 32*scale, 0, BodyDef.BodyType.DynamicBody, fixtureDef);
		// Keeps the body where it is but applies the rotation in radians, so 90 degrees becomes
		// about 1.571.
		demonBody.setTransform(demonBody.getWorldCenter()
				, MathUtils.degToRad(rotation));
		demonBody.setUserData(Constants.USERDATA_DEMON);
		mPhysicsWorld.registerPhysicsConnector(new CustomPhysicsConnector(this, demonBody, true, true, 0.1f));
		// Static and incremented by every demon constructed, so it counts all demons built since
		// it was last reset.
		GameScene.totalDemon++;
	}
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// remove the demon once it has fallen below the screen
		if (this.getY() > Constants.CAMERA_HEIGHT) {
			// Removal is deferred to the update thread so the body is not destroyed while the
			// physics step runs.
			angelVsDemon.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					detachSelf();
					clearUpdateHandlers();
					mPhysicsWorld.unregisterPhysicsConnector(
							mPhysicsWorld.getPhysicsConnectorManager()
							.findPhysicsConnectorByShape(CircleDemon.this));
					mPhysicsWorld.destroyBody(demonBody);
					GameScene.countDemon++;
					// With three demons, the third one falling raises countDemon to 3, which meets
					// totalDemon and ends the level.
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
	 * Runs once: the timer unregisters itself after clearing the scene and switching to the
	 * game-over scene.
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
