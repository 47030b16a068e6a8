package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.ToolbarLayout;

/**
 * The figure that holds the labels of a connection (or of a frame), one under the other; it takes
 * the size of its labels, and the locator its edit part sets as constraint places it.
 */
public class ConnectionLabelContainer extends Figure {

	public ConnectionLabelContainer() {
		setLayoutManager(new ToolbarLayout());
	}
}
