package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for the policy that keeps the screen's width to height ratio; nothing is drawn here.
 */
public class RatioResolutionPolicy {

	public RatioResolutionPolicy(final float pWidth, final float pHeight) {
	}
}
