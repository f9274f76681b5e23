package org.anddev.andengine.audio.music;

/**
 * Stand-in for a piece of music; there is no audio device here, so it keeps its playing, position
 * and looping as state.
 */
public class Music {

	private boolean mPlaying;
	private boolean mLooping;
	private int mPosition;

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void seekTo(final int pMilliseconds) {
		this.mPosition = pMilliseconds;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}
}
