/*
 * Tracks the move handles added to a figure for an edit part. addHandle adds one green MoveHandle
 * and does nothing while the primary handle exists, so repeated calls add no duplicate.
 * removeHandles takes out and forgets any handle it holds.
 */
package com.obvelin.uml.editor;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.MoveHandle;

public class MoveHandleHolder {
	public MoveHandle primaryHandle;
	public MoveHandle secondaryHandle;

	public void removeHandles(GraphicalEditPart ge, IFigure figure) {
		if (primaryHandle != null) {
			figure.remove(primaryHandle);
			primaryHandle = null;
		}
		if (secondaryHandle != null) {
			figure.remove(secondaryHandle);
			secondaryHandle = null;
		}
	}

	public void addHandle(GraphicalEditPart ge, IFigure figure) {
		if (primaryHandle != null)
			return;
		primaryHandle = new MoveHandle(ge);
		primaryHandle.setForegroundColor(ColorConstants.green);
		figure.add(primaryHandle);
		if (secondaryHandle != null)
			return;
	}
}
