/*
 * Abstract square GEF handle whose constructors only forward the owner, the locator and an
 * optional cursor to SquareHandle.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Locator;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.SquareHandle;
import org.eclipse.swt.graphics.Cursor;

public abstract class ResizeHandle2 extends SquareHandle {

	public ResizeHandle2() {
		super();
	}

	public ResizeHandle2(GraphicalEditPart owner, Locator locator) {
		super(owner, locator);
	}

	public ResizeHandle2(GraphicalEditPart owner, Locator locator,
			Cursor cursor) {
		super(owner, locator, cursor);
	}

}
