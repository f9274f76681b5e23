/*
 * Models an explosive barrel as a static Box2D box body tied to the sprite by a physics connector,
 * with "BARREL" as user data on both. Calling blastBomb pushes every dynamic body within range
 * away from the barrel, then hides the barrel and plays a one-shot blast animation centered on it.
 * When that animation ends, the barrel sprite, the blast sprite, the connector and the body are
 * all removed on the update thread, so blastBomb should run only once per barrel.
 */
package com.example.angelvsdemon.object;

import android.util.FloatMath;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.angelvsdemon.AngelVsDemon;
import com.example.angelvsdemon.common.Utility;
import com.example.angelvsdemon.scene.GameScene;

import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

public class Barrel extends Sprite{

	/**
	 * Tiled blast frames; only their tile size and a deep copy are used, in removeBarrel.
	 */
	private TiledTextureRegion blastRegion;
	private PhysicsWorld mPhysicsWorld;
	private Body barrelBody;
	/**
	 * Arguments are density, elasticity and friction; Box2D ignores density on static bodies.
	 */
	private final FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.1f, 0.1f);
	private AngelVsDemon angelVsDemon;
	private GameScene gameScene;

	public Barrel(final float pX, final float pY, final TextureRegion pTextureRegion, 
			final TiledTextureRegion blastRegion, final PhysicsWorld mPhysicsWorld, 
			AngelVsDemon angelVsDemon, GameScene gameScene) {
		super(pX, pY, pTextureRegion);
		this.blastRegion = blastRegion;
		this.angelVsDemon = angelVsDemon;
		this.mPhysicsWorld = mPhysicsWorld;
		this.gameScene = gameScene;
		setUserData("BARREL");
		this.barrelBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, barrelBody, true, true));
		barrelBody.setUserData("BARREL");
	}

	public void blastBomb() {
		Iterator<Body> bodyIterator = mPhysicsWorld.getBodies();
		// Pooled copy of the barrel center in physics units, recycled after the loop.
		Vector2 barrelPosition = Vector2Pool.obtain(barrelBody.getPosition());
		
		float dist;
	    float dX,dY,angle;
	    // Blast radius in physics units, widened to 12 when Utility.levelId is 24.
	    float RANGE = 8.0f;
	    if (Utility.levelId == 24) {
	    	RANGE = 12.0f;
	    }

	    while (bodyIterator.hasNext()) {
	    	Body b = bodyIterator.next();
	    	// Only dynamic bodies are pushed, so static scenery and the barrel itself are skipped.
	    	if (b.getType().equals(BodyDef.BodyType.DynamicBody)) {
	    	    Vector2 bodyPosition = Vector2Pool.obtain(b.getPosition());
	    	    
	    	    dX = bodyPosition.x - barrelPosition.x;
	    	    dY = bodyPosition.y - barrelPosition.y;

	    	    dist = FloatMath.sqrt(dX * dX + dY * dY);
	    	    // Force falls off linearly with distance from 5000 at the center; e.g. dist 4
	    	    // gives (50 - 4) / 50 * 5000 = 4600, and the 8.0 range edge gives 4200.
	    	    final float blastForce = (50.0f - dist) / 50.0f * 5000.0f;
	    	    // Angle of the barrel-to-body vector, so the force points away from the barrel.
	    	    angle = (float) Math.atan2(dY, dX);

	    	    if (dist < RANGE) {
	    	        final Vector2 power = Vector2Pool.obtain(
	    	             new Vector2(
	    	                  FloatMath.cos(angle) * blastForce,
	    	                  FloatMath.sin(angle) * blastForce
	    	             ));
	    	        
	    	        // Applied at the center of mass so the push adds no spin; Box2D uses the force
	    	        // on the next world step.
	    	        b.applyForce(power, b.getWorldCenter(), true);
	    	        Vector2Pool.recycle(power);
	    	    }
	    	    Vector2Pool.recycle(bodyPosition);
	    	}
	    }
	    Vector2Pool.recycle(barrelPosition);
	    removeBarrel();
	}
	
	private void removeBarrel() {
		// Offsets the blast so its tile center lands on the barrel's center; e.g. a 32-wide barrel
		// at x 100 with a 64-wide tile gives 100 + 16 - 32 = 84.
		float pX = this.getX() + this.getWidth()*0.5f - blastRegion.getTileWidth() * 0.5f;
		float pY = this.getY() + this.getHeight()*0.5f - blastRegion.getTileHeight() * 0.5f;
		this.setVisible(false);

		// The deep copy gives this blast its own tile index, so other users of blastRegion are not
		// advanced.
		final AnimatedSprite blastSprite = new AnimatedSprite(pX, pY, blastRegion.deepCopy());
		gameScene.attachChild(blastSprite);
		// 100 ms per frame with no looping, so onAnimationEnd fires once.
		blastSprite.animate(100, false, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationEnd(final AnimatedSprite pAnimatedSprite) {
				// Scene and physics changes are deferred to the update thread so they do not
				// happen while entities or bodies are being iterated.
				angelVsDemon.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						Barrel.this.detachSelf();
						blastSprite.detachSelf();
						// The connector goes first so nothing reads the body once it is destroyed.
						mPhysicsWorld.unregisterPhysicsConnector(
								mPhysicsWorld.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(Barrel.this));
						mPhysicsWorld.destroyBody(barrelBody);
					}
				});
			}
		});
	}

	/**
	 * Turns on GL dithering before the default sprite draw setup, smoothing color banding in the
	 * texture.
	 */
	@Override 
	protected void onInitDraw(GL10 pGL) { 
		GLHelper.enableDither(pGL); 
		super.onInitDraw(pGL); 
	}
}
