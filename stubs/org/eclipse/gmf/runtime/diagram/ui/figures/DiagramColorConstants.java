/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.figures.DiagramColorConstants of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.figures;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.graphics.Color;

/**
 * Colours used by diagram figures.
 */
public interface DiagramColorConstants {

	Color darkGray = ColorConstants.darkGray;
}
