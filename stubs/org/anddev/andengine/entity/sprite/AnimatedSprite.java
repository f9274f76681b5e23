package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Stand-in for the engine's animated sprite: it shows one tile of a tiled region at a time, and an
 * animation steps through tiles by the time elapsed in each update. It is not a Sprite.
 */
public class AnimatedSprite extends BaseSprite {

	public interface IAnimationListener {

		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}

	private final int mTileCount;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private float mAnimationMilliseconds;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(),
				pTiledTextureRegion);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	/**
	 * pLastTileIndex is ignored here, so the frame count is the length of the durations array and
	 * a mismatch does not throw as it does in the library.
	 */
	public AnimatedSprite animate(final long[] pFrameDurations, final int pFirstTileIndex,
			final int pLastTileIndex, final boolean pLoop) {
		return this.animate(pFrameDurations, pFirstTileIndex, pLoop, null);
	}

	public AnimatedSprite animate(final long pFrameDuration, final boolean pLoop,
			final IAnimationListener pAnimationListener) {
		final long[] frameDurations = new long[this.mTileCount];
		Arrays.fill(frameDurations, pFrameDuration);
		return this.animate(frameDurations, 0, pLoop, pAnimationListener);
	}

	private AnimatedSprite animate(final long[] pFrameDurations, final int pFirstTileIndex,
			final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationMilliseconds = 0;
		this.mAnimationRunning = true;
		this.mCurrentTileIndex = pFirstTileIndex;
		return this;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			this.mAnimationMilliseconds += pSecondsElapsed * 1000;
			long duration = 0;
			for (final long frameDuration : this.mFrameDurations) {
				duration += frameDuration;
			}
			if (!this.mLoop && this.mAnimationMilliseconds >= duration) {
				this.mAnimationRunning = false;
				this.mCurrentTileIndex = this.mFirstTileIndex + this.mFrameDurations.length - 1;
				if (this.mAnimationListener != null) {
					this.mAnimationListener.onAnimationEnd(this);
				}
			} else {
				float time = this.mAnimationMilliseconds % duration;
				int frame = 0;
				while (time >= this.mFrameDurations[frame]) {
					time -= this.mFrameDurations[frame];
					frame++;
				}
				this.mCurrentTileIndex = this.mFirstTileIndex + frame;
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
