package org.anddev.andengine.engine.handler.timer;

/**
 * Stand-in for the engine's timer callback.
 */
public interface ITimerCallback {

	void onTimePassed(TimerHandler pTimerHandler);
}
