package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Locator;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.swt.graphics.Cursor;

/**
 * <code>AbstractDiagramHandle</code> is an abstract implementation of
 * {@link AbstractHandle}.
 */
public abstract class AbstractDiagramHandle extends AbstractHandle {
	public AbstractDiagramHandle() {
	}

	/**
	 * Creates a new AbstractDiagramHandle.
	 * 
	 * @param owner
	 * @param locator
	 */
	public AbstractDiagramHandle(GraphicalEditPart owner, Locator locator) {
		super(owner, locator);
	}

	/**
	 * Creates a new AbstractDiagramHandle.
	 * 
	 * @param owner
	 * @param locator
	 */
	public AbstractDiagramHandle(GraphicalEditPart owner, Locator locator,
			Cursor handleCursor) {
		super(owner, locator, handleCursor);
	}
}
