/*
 * Draws selection feedback as a green, focus-bordered handle on the feedback layer around the host
 * figure. showFeedback adds at most one handle, and eraseFeedback removes it.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FocusBorder;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.gef.handles.HandleBounds;

public class ResizeHandlePolicy extends FeedbackEditPolicy {

	public AbstractHandle handle;
	
	@Override
	public void eraseFeedback() {
		if (handle == null) {
			return;
		}
		getFeedbackLayer().remove(handle);
		handle = null;
	}
	
	@Override
	public void showFeedback() {
		if (handle != null) {
			return;
		}
		GraphicalEditPart host = (GraphicalEditPart) getHost();
		handle = new AbstractHandle(host, new Locator() {
			public void relocate(IFigure target) {
				IFigure host = getHostFigure();
				Rectangle handleBounds = null;
				if (host instanceof HandleBounds) {
					handleBounds = ((HandleBounds)host).getHandleBounds().getCopy();
				} else {
					// Without handle bounds, the figure bounds are shrunk by one. A 100 by 50
					// figure gives 99 by 49, and after expanding by 5 on each side and growing by
					// one the handle is 110 by 60.
					handleBounds = getHostFigure().getBounds().getResized(-1, -1);
				}
				getHostFigure().translateToAbsolute(handleBounds);
				target.translateToRelative(handleBounds);
				target.setBounds(handleBounds.expand(5, 5).resize(1, 1));
			}
		}) {
			{
				setBorder(new FocusBorder());
			}
			// With no drag tracker, the handle starts no drag of its own.
			public DragTracker createDragTracker() {
				return null;
			}
		};
		handle.setForegroundColor(ColorConstants.green);
		getFeedbackLayer().add(handle);
	}
	
}
