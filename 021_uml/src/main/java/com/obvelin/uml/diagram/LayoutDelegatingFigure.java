package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;

/**
 * Layout that runs a second layout after its own.
 */
public class LayoutDelegatingFigure extends InsetsLayout {
	private ContentFitLayout layoutHelper = new OverlapRemovalLayout();

	public void layout(IFigure parent) {
		super.layout(parent);
		// Runs second, so it adjusts the positions the inset layout has just set.
		layoutHelper.layout(parent);
	}
}
