/*
 * Highlights the host by setting its background to the preferred highlight color. Restoring clears
 * the background to null, and the computed color is whatever background is current.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;

import org.eclipse.swt.graphics.Color;

public class ColorResetEditPolicy extends ColorEditPolicy {
	
	public ColorResetEditPolicy() {
	}

	@Override
	protected void applyFeedback() {
		setBackground(UMLPreferences.getHighlightColor());
	}
	@Override
	protected void restoreColor(Color color) {
		setBackground((Color) null);
	}
	@Override
	protected Color computeColor() {
		return getBackground();
	}
}
