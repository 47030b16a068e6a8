/*
 * Shows one green, non-draggable handle around the host figure on the feedback layer and removes
 * it again. The handle field is the only state. showFeedback does nothing while a handle exists,
 * and eraseFeedback does nothing when none exists, so repeated calls stay balanced.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.gef.handles.HandleBounds;

/**
 * Policy that shows a green handle around the host figure as visual feedback.
 */
public class SelectionFeedbackPolicy extends AbstractFeedbackPolicy {

	public AbstractHandle handle;

	public void eraseFeedback() {
		if (handle == null)
			return;
		getFeedbackLayer().remove(handle);
		// Clearing the field lets the next showFeedback build a new handle.
		handle = null;
	}

	public void showFeedback() {
		if (handle != null)
			return;
		Locator locator = new Locator() {
			public void relocate(IFigure target) {
				// getCopy and getResized return new rectangles, so the host's own bounds are never
				// changed. Example without HandleBounds: host bounds of 100 by 50 become 99 by 49,
				// then 109 by 59 after expanding by 5 per side, then 110 by 60.
				Rectangle r = null;
				IFigure parentFigure = SelectionFeedbackPolicy
						.resolveHostFigure(SelectionFeedbackPolicy.this);
				if (parentFigure instanceof HandleBounds)
					r = ((HandleBounds) parentFigure).getHandleBounds()
							.getCopy();
				else
					r = SelectionFeedbackPolicy.resolveHostFigure(
							SelectionFeedbackPolicy.this).getBounds()
							.getResized(
									-1, -1);
				SelectionFeedbackPolicy.resolveHostFigure(
						SelectionFeedbackPolicy.this).translateToAbsolute(r);
				
				// The rectangle goes from host coordinates to absolute, then into the handle's own
				// coordinate space.
				target.translateToRelative(r);
				target.setBounds(r.expand(5, 5).resize(1, 1));
			}
		};

		handle = new NonDraggableHandle(this, (GraphicalEditPart) getHost(),
				locator);
		handle.setForegroundColor(ColorConstants.green);
		getFeedbackLayer().add(handle);
	}
	
	public static IFigure resolveHostFigure(SelectionFeedbackPolicy policy){
		return policy.getHostFigure();
	}
}
