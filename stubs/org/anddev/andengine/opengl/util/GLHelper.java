package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the engine's GL helpers; no GL context exists here, so this is never reached.
 */
public class GLHelper {

	/**
	 * Empty here; AndEngine enables GL dithering.
	 */
	public static void enableDither(final GL10 pGL) {
	}
}
