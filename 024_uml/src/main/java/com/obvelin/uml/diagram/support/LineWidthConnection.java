package com.obvelin.uml.diagram.support;

import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;

/**
 * Connection figure of the project diagram whose line width follows the width its model element
 * carries.
 */
public class LineWidthConnection extends PolylineConnectionEx {

	/**
	 * Draws the line with the given width from now on; the caller repaints.
	 */
	public void updateLineWidth(int width) {
		setLineWidth(width);
	}
}
