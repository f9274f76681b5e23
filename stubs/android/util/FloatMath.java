/*
 * Float square root, sine and cosine, each worked out in double by Math and narrowed to float.
 */
package android.util;

/**
 * Stand-in for the float maths helper that Android removed at API 23; Barrel still calls it.
 */
public final class FloatMath {

	private FloatMath() {
	}

	public static float sqrt(final float pValue) {
		return (float) Math.sqrt(pValue);
	}

	public static float sin(final float pAngle) {
		return (float) Math.sin(pAngle);
	}

	public static float cos(final float pAngle) {
		return (float) Math.cos(pAngle);
	}
}
