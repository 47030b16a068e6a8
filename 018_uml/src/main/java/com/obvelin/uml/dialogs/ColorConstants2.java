package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.graphics.Color;

/**
 * Colours of the cycle and dependency views.
 */
public class ColorConstants2 {

	/** Hidden cycles while the view shows them. */
	public static final Color HIGHLIGHT = ColorConstants.red;

	public static final Color DEFAULT_FOREGROUND = ColorConstants.listForeground;

	/** Dependencies into the client's own package fragment. */
	public static final Color ANCESTOR_COLOR = ColorConstants.darkBlue;

	/** Dependencies between types of the same package. */
	public static final Color SAME_PACKAGE = ColorConstants.darkGreen;
}
