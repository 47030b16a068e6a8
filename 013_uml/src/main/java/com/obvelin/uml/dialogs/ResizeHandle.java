package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.Locator;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.SquareHandle;
import org.eclipse.swt.graphics.Cursor;

/**
 * Base class for square handles.
 */
public abstract class ResizeHandle extends SquareHandle {

	/**
	 * Constructs a new handle without an owner.
	 */
	public ResizeHandle() {
		super();
	}

	/**
	 * Constructs a new SquareHandle with the given owner and located using the
	 * given Locator.
	 */
	public ResizeHandle(GraphicalEditPart o, Locator l) {
		// The owner and locator decide which edit part the handle follows and where it sits. Both
		// are passed straight to SquareHandle.
		super(o, l);
	}

	/**
	 * Constructs a new SquareHandle with the given owner, located using the
	 * given Locator, and showing the given Cursor.
	 */
	public ResizeHandle(GraphicalEditPart o, Locator l, Cursor c) {
		super(o, l, c);
	}
}
