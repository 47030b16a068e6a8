/*
 * Shared SWT colors for the UI. As interface fields they are initialized once, when the interface
 * is first used. The custom colors are then created on Display.getDefault(), so that first use
 * must happen where a default display can be obtained, normally the UI thread.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/**
 * Contains colors for use in the UI.
 */
public interface ColorPalette {
	
	public static final String SHADOWED_STYLE = "shadowed";

	//Standard colors
	public static final Color WHITE = ColorConstants.white;
	
	/**
	 * The standard colors reuse draw2d's ColorConstants instances instead of allocating their own.
	 */
	public static final Color BLACK = ColorConstants.black;
	
	public static final Color BLUE = ColorConstants.blue;
	
	public static final Color RED = ColorConstants.red;
	
	public static final Color GREEN = ColorConstants.green;
	
	public static final Color YELLOW = ColorConstants.yellow;
	
	public static final Color CYAN = ColorConstants.cyan;
	
	public static final Color GRAY = ColorConstants.gray;
	
	/**
	 * Owned by the display, which returns the platform's widget background color rather than
	 * allocating a new one.
	 */
	public static final Color SYSTEM_WIDGET_BACKGROUND = Display.getDefault()
			.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);

	/**
	 * Components are red, green and blue, each from 0 to 255; these instances allocate system
	 * resources on the default display.
	 */
	public static final Color LAVENDER = new Color(Display.getDefault(), 180,
			185, 245);

	public static final Color PINK = new Color(Display.getDefault(), 250, 210, 210);
	
	public static final Color DARK_RED = new Color(Display.getDefault(), 185, 0,
			0);
	
	public static final Color LIGHT_GREEN = new Color(Display.getDefault(), 190, 245,
			175);
	
	public static final Color LIGHT_YELLOW = new Color(Display.getDefault(), 255, 255,
			180);
	
	public static final Color PURPLE = new Color(Display.getDefault(), 127, 63,
			159);
	
	public static final Color DARK_GREEN = new Color(Display.getDefault(), 63, 159,
			63);
	
	public static final Color BROWN = new Color(Display.getDefault(), 150, 115,
	 60);

	public static final Color INDIGO = new Color(Display.getDefault(), 64, 79 , 217);

	public static final Color PEACH = new Color(Display.getDefault(), 255, 223,
			127);

	public static final Color ORANGE = new Color(Display.getDefault(), 208, 109, 11);

	public static final Color MAGENTA = new Color(Display.getDefault(), 158, 36,172);

	public static final Color RUST = new Color(Display.getDefault(), 167, 80,22);
	
	public static final Color STEEL_BLUE = new Color(Display.getDefault(), 32, 106,160);
	
	public static final Color GOLD = new Color(Display.getDefault(), 248, 178,3);
}
