package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.Locator;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.graphics.Cursor;

/**
 * Differs from EditPartHandle only in supplying no drag tracker.
 */
public class DragHandle extends EditPartHandle {

	/**
	 * Constructor for DragHandle
	 */
	public DragHandle() {
		super();
	}

	/**
	 * Constructor for DragHandle
	 * 
	 * @param owner
	 * @param loc
	 */
	public DragHandle(GraphicalEditPart owner, Locator loc) {
		super(owner, loc);
	}

	/**
	 * Constructor for DragHandle
	 * 
	 * @param owner
	 * @param loc
	 * @param c
	 */
	public DragHandle(GraphicalEditPart owner, Locator loc, Cursor c) {
		super(owner, loc, c);
	}

	/**
	 * This handle provides no drag tracker.
	 * 
	 * @see EditPartHandle#createDragTracker()
	 */
	protected DragTracker createDragTracker() {
		// Returning null means this handle supplies no drag tracker of its own.
		return null;
	}

}
