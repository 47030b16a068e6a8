package com.obvelin.uml.diagram;

/**
 * Converts between edit model names and displayed names. The meaning of uml is up to each
 * implementation.
 */
public interface NameFormatter {
	String toDisplayName(String name);

	String formatName(String editModelName, String displayName, boolean uml);
}
