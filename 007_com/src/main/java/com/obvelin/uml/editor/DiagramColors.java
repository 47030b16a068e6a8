/*
 * Gathers the GMF diagram colour constants and draw2d colour constants under one type and adds two
 * fixed colours for highlight and hover.
 */
package com.obvelin.uml.editor;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.gmf.runtime.diagram.ui.figures.DiagramColorConstants;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/**
 * @see DiagramColorConstants
 *
 */
public interface DiagramColors extends DiagramColorConstants, ColorConstants {

	/**
	 * As interface constants, these are created on the default Display when the type is first
	 * initialised and are shared by every user.
	 */
	Color highlightColor = new Color(Display.getDefault(), 0xED, 0xC9, 0x7A);
	Color hoverColor = new Color(Display.getDefault(), 0xB4, 0xB9, 0xF5);

}
