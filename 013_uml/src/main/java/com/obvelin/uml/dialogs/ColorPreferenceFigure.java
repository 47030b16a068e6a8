package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.graphics.Color;

/**
 * Figure color preference edit policy
 * 
 */
public class ColorPreferenceFigure extends ColorEditPolicy {

	/**
	 * Apply preference color.
	 */
	@Override
	protected void applyFeedback() {
		setForeground(UMLPreferences.getHighlightColor());
	}

	/**
	 * Set color.
	 */
	@Override
	protected void restoreColor(Color color) {

		// The comparison is exact and case-sensitive, so only an os.name of exactly "Linux" takes
		// this branch.
		if (System.getProperty("os.name").equals("Linux")) {
			// on Linux the color is always black
			setForeground(ColorConstants.black);
			return;
		}

		setForeground(color);
	}

	/**
	 * Get current color
	 */
	@Override
	protected Color computeColor() {
		return getForeground();
	}
}
