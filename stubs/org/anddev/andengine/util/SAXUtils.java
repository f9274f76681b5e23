package org.anddev.andengine.util;

import org.xml.sax.Attributes;

/**
 * Stand-in for the engine's readers of XML attributes, each with a default for a missing one.
 */
public class SAXUtils {

	public static String getAttribute(final Attributes pAttributes, final String pName,
			final String pDefaultValue) {
		final String value = pAttributes.getValue("", pName);
		return value != null ? value : pDefaultValue;
	}

	public static float getFloatAttribute(final Attributes pAttributes, final String pName,
			final float pDefaultValue) {
		final String value = pAttributes.getValue("", pName);
		return value != null ? Float.parseFloat(value) : pDefaultValue;
	}
}
