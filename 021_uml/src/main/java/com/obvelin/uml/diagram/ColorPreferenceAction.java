/*
 * A highlighter that paints the host background with the preference highlight color and resets it
 * by passing null; createHighlightColor returns the original background.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;

import org.eclipse.swt.graphics.Color;

public class ColorPreferenceAction extends AbstractHighlighter {
	public void applyHighlight() {
		setHostBackground(UMLPreferences.getHighlightColor());
	}

	public void setHighlight(Color color) {
		setHostBackground(null);
	}

	public Color createHighlightColor() {
		return getOriginalBackground();
	}
}
