package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stand-in for a font drawn into a texture: it keeps its typeface, size and colour.
 */
public class Font {

	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;

	/**
	 * The atlas and the anti-alias flag are ignored here; AndEngine's font draws its glyphs into
	 * that atlas.
	 */
	public Font(final BitmapTextureAtlas pTexture, final Typeface pTypeface, final float pSize,
			final boolean pAntiAlias, final int pColor) {
		this.mTypeface = pTypeface;
		this.mSize = pSize;
		this.mColor = pColor;
	}
}
