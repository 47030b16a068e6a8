package com.obvelin.uml.diagram;

import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;

/**
 * A MouseListener tied to a link handle policy (LinkHandleEditPolicy or LinkHandleTool). This class provides
 * the functionality for right-click hiding of the policy's handles.
 */
public class HandleMouseListener extends MouseListener.Stub {
	public HandleMouseListener(final HoverEditPolicy owner) {
		this.owner = owner;
	}

	public void mousePressed(final MouseEvent me) {
		// Button 3 is the right mouse button. Other buttons leave the handles in place.
		if (me.button == 3) {
			owner.hideHover();
		}
	}

	public final HoverEditPolicy owner;

}
