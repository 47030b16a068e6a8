/*
 * Stand-in for org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramColorRegistry;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

/**
 * Converts colours to and from the integers notation styles keep them as (red in the low byte, then green,
 * then blue).
 */
public class FigureUtilities {

	public static Integer RGBToInteger(RGB rgb) {
		return new Integer((rgb.blue << 16) | (rgb.green << 8) | rgb.red);
	}

	public static RGB integerToRGB(Integer color) {
		int value = color.intValue();
		return new RGB(value & 0xFF, (value >> 8) & 0xFF, (value >> 16) & 0xFF);
	}

	public static Color integerToColor(Integer color) {
		return DiagramColorRegistry.getInstance().getColor(color);
	}
}
