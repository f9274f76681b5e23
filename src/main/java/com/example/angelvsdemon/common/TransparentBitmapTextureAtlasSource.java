/*
 * Gives an AndEngine texture atlas a blank bitmap of a size fixed at construction, made anew in
 * the caller's pixel config each time it is loaded.
 */
package com.example.angelvsdemon.common;

import android.graphics.Bitmap;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Atlas source of the given size whose bitmap is fully transparent; Utility places one under each
 * texture so the atlas starts clear.
 */
public class TransparentBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {

	private final int width;
	private final int height;

	/**
	 * Sizes must be positive: Bitmap.createBitmap throws IllegalArgumentException on zero or
	 * negative ones, but only once onLoadBitmap runs.
	 */
	public TransparentBitmapTextureAtlasSource(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {
		// A new bitmap starts with every pixel transparent.
		return Bitmap.createBitmap(width, height, pBitmapConfig);
	}
}
