/*
 * Runs the inherited bounds-constraint layout first, then a DistanceLayout pass over the same
 * container.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;

public class LayoutFigure extends BoundsConstraintLayout {

	private AbstractLayout3 layoutHelper = new DistanceLayout();

	@Override
	public void layout(IFigure container) {
		super.layout(container);
		layoutHelper.layout(container);
	}
}
