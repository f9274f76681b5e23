package org.anddev.andengine.audio.sound;

/**
 * Stand-in for a short sound; there is no audio device here, so playing it is silent.
 */
public class Sound {

	public void play() {
	}
}
