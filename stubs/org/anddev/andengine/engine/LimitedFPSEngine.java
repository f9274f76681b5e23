package org.anddev.andengine.engine;

import org.anddev.andengine.engine.options.EngineOptions;

/**
 * Stand-in for the engine that caps its loop at a number of frames per second.
 */
public class LimitedFPSEngine extends Engine {

	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions);
		// Whole milliseconds here, so 60 frames a second gives 1000 / 60 = 16 ms, unlike the
		// library's frame length in nanoseconds.
		this.mFrameLengthMilliseconds = 1000 / pFramesPerSecond;
	}
}
