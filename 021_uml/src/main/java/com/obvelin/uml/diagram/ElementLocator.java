package com.obvelin.uml.diagram;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;

/**
 * Locates a point label relative to its host edit part.
 * 
 */
public class ElementLocator implements Locator {

	private BoundsHelper delegate;

	/**
	 * Creates a new ElementLocator with the given alignment.
	 * 
	 * @param host
	 *            the model edit part.
	 * @param alignment
	 *            the alignment.
	 */
	public ElementLocator(AbstractModelEditPart host, int alignment) {
		this.delegate = new BoundsHelper(host, alignment);
	}

	/**
	 * Relocates the target if it is a point label, otherwise its only child.
	 * 
	 * @see org.eclipse.draw2d.Locator#relocate(org.eclipse.draw2d.IFigure)
	 */
	public void relocate(IFigure target) {
		PointLabel point = null;
		if (target instanceof PointLabel) {
			point = (PointLabel) target;
		} else {
			List children = target.getChildren();
			// With no children or several, nothing is moved. A single child that is not a
			// PointLabel throws ClassCastException.
			if (children.size() != 1) {
				return;
			}
			Object child = children.get(0);
			point = (PointLabel) child;
		}
		delegate.locate(target, point);
	}
}
