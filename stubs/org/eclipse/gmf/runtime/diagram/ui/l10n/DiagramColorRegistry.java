/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramColorRegistry of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.l10n;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/**
 * Keeps one SWT colour for each colour integer of the notation styles.
 */
public class DiagramColorRegistry {

	private static final DiagramColorRegistry INSTANCE = new DiagramColorRegistry();

	private final Map colors = new HashMap();

	public static DiagramColorRegistry getInstance() {
		return INSTANCE;
	}

	public synchronized Color getColor(Integer color) {
		if (color == null) {
			return null;
		}
		Color result = (Color) colors.get(color);
		if (result == null) {
			result = new Color(Display.getDefault(), FigureUtilities.integerToRGB(color));
			colors.put(color, result);
		}
		return result;
	}
}
