package org.anddev.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;

/**
 * Stand-in for the engine's pool of vectors, on libGDX's pools: obtain a copy, recycle it when done.
 */
public class Vector2Pool {

	public static Vector2 obtain(final Vector2 pCopyFrom) {
		return Pools.obtain(Vector2.class).set(pCopyFrom);
	}

	public static void recycle(final Vector2 pVector2) {
		Pools.free(pVector2);
	}
}
