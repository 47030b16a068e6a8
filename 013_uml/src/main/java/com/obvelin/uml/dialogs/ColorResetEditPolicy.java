package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;

import org.eclipse.swt.graphics.Color;

public class ColorResetEditPolicy extends ColorEditPolicy {
	
	public ColorResetEditPolicy() {
	}

	@Override
	protected void resetColor() {
		// Resetting restores the highlight colour from preferences instead of clearing it.
		setColor(UMLPreferences.getHighlightColor());
	}
	@Override
	protected void setColorToNull(Color color) {
		// The argument is ignored; the colour is always cleared.
		setColor((Color) null);
	}
	@Override
	protected Color getDefaultColor() {
		return getColor();
	}
}
