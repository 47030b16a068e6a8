package com.obvelin.uml.diagram;

import org.eclipse.jface.resource.StringConverter;
import org.eclipse.swt.graphics.RGB;

/**
 * Converts between edit model names and displayed names. The meaning of uml is up to each
 * implementation.
 */
public interface NameFormatter {
	String toDisplayName(String name);

	String formatName(String editModelName, String displayName, boolean uml);

	/**
	 * Reads typed color text such as "255, 0, 0" and returns it in the "red,green,blue" form the
	 * models keep, or null when the text names no color.
	 */
	static String parseColor(String text) {
		RGB rgb = StringConverter.asRGB(text == null ? "" : text.trim(), null);
		return rgb == null ? null : StringConverter.asString(rgb);
	}
}
