/*
 * Box2D world that caps each frame's step at one step length, taken as the reciprocal of steps per
 * second, and divides it by 0.75 before stepping; queued runnables run before the step and
 * connectors sync after it.
 */
package com.example.angelvsdemon.physics;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * PhysicsWorld override for computing the step time
 * 
 */
public class MaxStepPhysicsWorld extends PhysicsWorld {

	public static final int STEPSPERSECOND_DEFAULT = 60;
	private final float mStepLength;

	public MaxStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep) {
		super(pGravity, pAllowSleep);
		mStepLength = 1f / pStepsPerSecond;
	}

	public MaxStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		mStepLength = 1f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mRunnableHandler.onUpdate(pSecondsElapsed);
		float stepLength = pSecondsElapsed;
		// At 60 steps per second a 0.05 s frame clamps to 0.0167 s and steps the world 0.0222 s.
		if (pSecondsElapsed >= mStepLength) {
			stepLength = mStepLength;
		}

		mWorld.step((stepLength /0.75f) , mVelocityIterations, mPositionIterations);
		mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}
}
