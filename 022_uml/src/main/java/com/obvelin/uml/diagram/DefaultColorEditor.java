package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;

import org.eclipse.swt.graphics.Color;

/**
 * Highlight policy using the highlight color of the preferences.
 */
public class DefaultColorEditor extends AbstractHighlightPolicy {

	/*
	 * @see AbstractHighlightPolicy#applyHighlight()
	 */
	@Override
	public void applyHighlight() {
		Color color = UMLPreferences.getHighlightColor();
		setBackgroundColor2(color);
	}

	/*
	 * @see AbstractHighlightPolicy#applyColor(org.eclipse.swt.graphics.Color)
	 */
	@Override
	public void applyColor(Color color) {
		// The passed color is ignored; the background color is cleared instead.
		setBackgroundColor2((Color) null);
	}

	/*
	 * @see AbstractHighlightPolicy#createHighlightColor()
	 */
	@Override
	public Color createHighlightColor() {
		// Returns the color applyHighlight last set, or null after applyColor.
		return getBackgroundColor2();
	}
}
