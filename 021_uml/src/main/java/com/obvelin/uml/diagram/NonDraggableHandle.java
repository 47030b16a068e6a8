package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FocusBorder;
import org.eclipse.draw2d.Locator;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.AbstractHandle;

/**
 * Handle that shows a focus border and cannot be dragged.
 */
public final class NonDraggableHandle extends AbstractHandle {

	private final SelectionFeedbackPolicy owner;

	/**
	 * @param owner the policy that created this handle
	 * @param host the hosting GraphicalEditPart
	 * @param l the locator that places the handle
	 */
	public NonDraggableHandle(SelectionFeedbackPolicy owner, GraphicalEditPart host, Locator l) {
		// The handle's bounds come only from the locator, which recomputes them from the host on
		// each relocation.
		super(host, l);
		this.owner = owner;
		setBorder(new FocusBorder());
	}

	/**
	 * Returns no drag tracker, so the handle cannot be dragged.
	 */
	public DragTracker createDragTracker() {
		return null;
	}
}
