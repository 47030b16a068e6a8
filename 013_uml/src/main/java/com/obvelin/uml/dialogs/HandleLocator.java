/*
 * Positions a handle around the owning policy's host figure. It uses the figure's handle bounds
 * when available, otherwise its bounds shrunk by one pixel, then converts them into the handle's
 * coordinates.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.handles.HandleBounds;

class HandleLocator implements Locator {

	final SelectionFeedbackPolicy owner;

	/**
	 * @param owner
	 *            the policy whose host figure the handle follows
	 */
	HandleLocator(SelectionFeedbackPolicy owner) {
		super();
		this.owner = owner;
	}

	public void relocate(IFigure target) {
		IFigure scaledFig = owner.getHostFigure();
		Rectangle bounds = null;
		if (scaledFig instanceof HandleBounds) {
			bounds = ((HandleBounds) scaledFig).getHandleBounds().getCopy();
		} else {
			bounds = owner.getHostFigure().getBounds().getResized(-1, -1);
		}
		owner.getHostFigure().translateToAbsolute(bounds);
		target.translateToRelative(bounds);
		// Example in handle coordinates: (10,10,100,50) expands to (5,5,110,60), and resize then
		// gives (5,5,111,61).
		bounds = bounds.expand(5, 5);
		target.setBounds(bounds.resize(1, 1));
	}

}
