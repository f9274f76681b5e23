package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

/**
 * Stand-in for the engine's font manager: it keeps the fonts that it is given.
 */
public class FontManager {

	private final ArrayList<Font> mFontsManaged = new ArrayList<Font>();

	public void loadFont(final Font pFont) {
		this.mFontsManaged.add(pFont);
	}
}
