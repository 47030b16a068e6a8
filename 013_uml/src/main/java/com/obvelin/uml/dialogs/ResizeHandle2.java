package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.FocusBorder;
import org.eclipse.draw2d.Locator;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.AbstractHandle;

/**
 * A focus-bordered handle placed by the given locator. Because createDragTracker returns null, it
 * offers no drag tracker, so it serves only as visual feedback.
 */
class ResizeHandle2 extends AbstractHandle {

	final SelectionFeedbackPolicy owner;

	ResizeHandle2(SelectionFeedbackPolicy owner,
			GraphicalEditPart owner2, Locator locator) {
		super(owner2, locator);
		this.owner = owner;
		setBorder(new FocusBorder());
	}

	protected DragTracker createDragTracker() {
		return null;
	}
}
