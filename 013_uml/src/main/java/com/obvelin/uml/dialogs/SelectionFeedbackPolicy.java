/*
 * Shows a single green, focus-bordered handle on the feedback layer around the host, positioned by
 * HandleLocator. The handle field records whether that handle is currently shown.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.AbstractHandle;

public class SelectionFeedbackPolicy extends HandleEditPolicy {

	protected AbstractHandle handle;

	public SelectionFeedbackPolicy() {
		super();
	}

	@Override
	protected void removeFeedback() {
		// Removing when nothing is shown does nothing.
		if (handle == null)
			return;
		getFeedbackLayer().remove(handle);
		handle = null;
	}

	@Override
	protected void showFeedback() {
		// Repeated show calls add no second handle.
		if (handle != null) {
			return;
		}
		handle = new ResizeHandle2(this, (GraphicalEditPart) getHost(),
				new HandleLocator(this));
		handle.setForegroundColor(ColorConstants.green);
		getFeedbackLayer().add(handle);
	}

}
