/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.figures.LabelLocator of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Point;

/**
 * Places a label at an offset from a reference point of its parent figure (by default its centre).
 */
public class LabelLocator implements Locator {

	protected IFigure parent;

	private final Point offset;


	public LabelLocator(IFigure parent, Point offset, int alignment) {
		this.parent = parent;
		this.offset = offset;
	}

	public Point getOffset() {
		return offset;
	}

	protected Point getReferencePoint() {
		return parent.getBounds().getCenter();
	}

	public void relocate(IFigure target) {
		Point location = getReferencePoint().getTranslated(offset);
		target.setBounds(new org.eclipse.draw2d.geometry.Rectangle(location, target.getPreferredSize()));
	}
}
