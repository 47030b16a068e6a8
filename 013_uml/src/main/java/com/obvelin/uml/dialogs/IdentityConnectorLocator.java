/*
 * Locator that returns the input point unchanged, ignoring the figure and the index.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ConnectorLocator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;

public class IdentityConnectorLocator implements ConnectorLocator {

	public Point locate(Point p, IFigure f, int n) {
		return p;
	}
}
