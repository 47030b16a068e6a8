package com.obvelin.uml.diagram.support;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.graphics.Color;

/**
 * Fixed colours of the project diagram theme: the label texts, which the notation's font colour
 * only overrides until the next refresh, the default of the extension colour preference and the
 * licence text beside the editor logo.
 */
public class ThemeColors {

	public static final Color TEXT_COLOR = ColorConstants.black;

	public static final Color LIBRARY_COLOR = ColorConstants.darkGray;

	public static final Color LABEL_FONT_COLOR = ColorConstants.darkGray;

	public static final Color EXTENSION_COLOR = ColorConstants.darkBlue;

	public static final Color LOGO_TEXT_COLOR = ColorConstants.gray;
}
