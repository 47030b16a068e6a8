package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.IFigure;

public class CompositeLayout extends BoundsClampLayout {
	private LayoutBase delegate = new DefaultLayout();

	/**
	 * Ensures the Bounds of children are contained within the parent, then
	 * applies the delegate layout.
	 */
	public void layout(IFigure parent) {
		// Clamping runs first, so the delegate's placement is final and is not clamped afterwards.
		super.layout(parent);
		delegate.layout(parent);
	}
}
