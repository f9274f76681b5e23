package org.anddev.andengine.engine.handler;

/**
 * Stand-in for the engine's update handler: called once a frame with the seconds elapsed.
 */
public interface IUpdateHandler {

	/**
	 * There is no reset() here, unlike the library's update handler.
	 */
	void onUpdate(float pSecondsElapsed);
}
