package org.anddev.andengine.util;

import android.util.Log;

/**
 * Stand-in for the engine's logger.
 */
public class Debug {

	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", "", pThrowable);
	}
}
