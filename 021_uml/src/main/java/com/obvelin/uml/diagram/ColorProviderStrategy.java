/*
 * Shared color constants held as interface fields. The basic colors reuse Draw2d's ColorConstants,
 * the info background is a system color, and the rest are RGB colors created on the default
 * display.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

public interface ColorProviderStrategy {

	// Datums de color de Draw2d.

	String SHADOW_TEXT = "shadowed";//$NON-NLS-1$

	Color WHITE = ColorConstants.white;

	Color BLACK = ColorConstants.black;

	Color BLUE = ColorConstants.blue;

	Color RED = ColorConstants.red;

	Color GREEN = ColorConstants.green;

	Color YELLOW = ColorConstants.yellow;

	Color CYAN = ColorConstants.cyan;

	Color GRAY = ColorConstants.gray;

	// Datums de color adicionales.

	Color SYSTEM_INFO_BACKGROUND = Display.getDefault().getSystemColor(SWT.COLOR_INFO_BACKGROUND);

	/**
	 * Interface fields are initialized when the interface is first used, so Display.getDefault()
	 * runs at that moment and these colors belong to that display.
	 */
	Color PALE_BLUE = new Color(Display.getDefault(), 180, 185, 245);

	Color PALE_RED = new Color(Display.getDefault(), 250, 210, 210);

	Color DARK_RED = new Color(Display.getDefault(), 185, 0, 0);

	Color PALE_GREEN = new Color(Display.getDefault(), 190, 245, 175);

	Color PALE_YELLOW = new Color(Display.getDefault(), 255, 255, 180);

	Color PURPLE = new Color(Display.getDefault(), 127, 63, 159);

	Color DARK_GREEN = new Color(Display.getDefault(), 63, 159, 63);

	Color BROWN = new Color(Display.getDefault(), 150, 115, 60);

	Color ROYAL_BLUE = new Color(Display.getDefault(), 64, 79, 217);

	Color LIGHT_ORANGE = new Color(Display.getDefault(), 255, 223, 127);

	Color ORANGE = new Color(Display.getDefault(), 208, 109, 11);

	Color MAGENTA = new Color(Display.getDefault(), 158, 36, 172);

	Color RUST = new Color(Display.getDefault(), 167, 80, 22);

	Color STEEL_BLUE = new Color(Display.getDefault(), 32, 106, 160);

	Color GOLD = new Color(Display.getDefault(), 248, 178, 3);
}
