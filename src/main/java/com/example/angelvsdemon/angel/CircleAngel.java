/*
 * A circular angel sprite that loops five animation frames and follows a dynamic Box2D circle body
 * through a CustomPhysicsConnector. Each update checks whether the sprite has fallen below the
 * camera. If it has, the sprite removes itself and its body on the update thread and marks the
 * round lost in shared Utility flags. One second later it clears the game scene and switches to
 * the game over scene.
 */
package com.example.angelvsdemon.angel;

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

public class CircleAngel extends AnimatedSprite {

	// variables
	private PhysicsWorld mPhysicsWorld;
	private Body angelBody;
	private GameScene gameScene;
	private AngelVsDemon angelVsDemon;

	public CircleAngel(float pX, float pY, float pWidth, float pHeight,
			float pRotation, float pScale,
			TiledTextureRegion pTiledTextureRegion,
			FixtureDef pFixtureDef, PhysicsWorld mPhysicsWorld, AngelVsDemon angelVsDemon,
			GameScene scene) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
		this.gameScene = scene;
		this.mPhysicsWorld = mPhysicsWorld;
		this.angelVsDemon = angelVsDemon;
		// The rotation center and the body center both sit at half width and 62.5% of height, so
		// the sprite turns about the body's center. For example, a 64x64 sprite pivots at (32,
		// 40).
		this.setRotationCenter(getWidth() * 0.5f, getHeight() * 0.625f);
		this.setUserData("CIRCLE_ANGEL");
		this.animate(new long[] { 150, 150, 150, 150, 150 }, 0, 4, true);
		// The radius is 32 scaled by pScale, giving 48 at a scale of 1.5. The body is created
		// unrotated, and setTransform then applies pRotation converted to radians.
		angelBody = PhysicsFactory.createCircleBody(mPhysicsWorld, getX()
				+ (this.getWidth() * 0.5f), getY() + (this.getHeight() * 0.625f),
				32 * pScale, 0, BodyDef.BodyType.DynamicBody, pFixtureDef);
		angelBody.setUserData("CIRCLE_ANGEL");
		angelBody.setTransform(angelBody.getWorldCenter(), (float) Math
				.toRadians(pRotation));
		mPhysicsWorld.registerPhysicsConnector(new CustomPhysicsConnector(this,
				angelBody, true, true, 0.125f));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (this.getY() > Constants.CAMERA_HEIGHT) {
			angelVsDemon.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					Utility.flagOutside = true;
					detachSelf();
					clearUpdateHandlers();
					// The connector is unregistered before the body is destroyed, so nothing keeps
					// syncing the sprite to a body that no longer exists.
					mPhysicsWorld
							.unregisterPhysicsConnector(mPhysicsWorld
									.getPhysicsConnectorManager()
									.findPhysicsConnectorByShape(
											CircleAngel.this));
					mPhysicsWorld.destroyBody(angelBody);
					Utility.winFlag = false;
					showNextScene();
				}
			});
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
	/**
	 * This function moves to the next scene after 1 second
	 */
	private void showNextScene() {
		// The timer is registered on gameScene because this sprite has just cleared its own update
		// handlers and left the scene.
		gameScene.registerUpdateHandler(new TimerHandler(1f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						gameScene.clearScene();
						angelVsDemon.setScene(Constants.GAME_OVER_SCENE);
						gameScene.unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}

}
