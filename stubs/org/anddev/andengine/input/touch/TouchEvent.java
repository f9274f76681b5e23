package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

/**
 * Stand-in for the engine's touch event: an action, its pointer and its point in scene space.
 */
public class TouchEvent {

	private final int mAction;
	private final int mPointerID;
	private final float mX;
	private final float mY;

	public TouchEvent(final int pAction, final int pPointerID, final float pX, final float pY) {
		this.mAction = pAction;
		this.mPointerID = pPointerID;
		this.mX = pX;
		this.mY = pY;
	}

	public boolean isActionDown() {
		return this.mAction == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionUp() {
		return this.mAction == MotionEvent.ACTION_UP;
	}

	public boolean isActionCancel() {
		return this.mAction == MotionEvent.ACTION_CANCEL;
	}

	public int getPointerID() {
		return this.mPointerID;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}
}
