/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.handles.ConnectionHandle of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.handles;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;

/**
 * A handle on a shape from which the user draws an incoming or outgoing connection.
 */
public class ConnectionHandle extends AbstractHandle {

	/**
	 * Whether the connection drawn from the handle comes in or goes out.
	 */
	public static final class HandleDirection {

		public static final HandleDirection INCOMING = new HandleDirection();

		public static final HandleDirection OUTGOING = new HandleDirection();

		private HandleDirection() {
		}
	}

	private final HandleDirection direction;

	public ConnectionHandle(IGraphicalEditPart ownerEditPart, HandleDirection relationshipDirection, String tooltip) {
		super(ownerEditPart, new org.eclipse.gef.handles.MoveHandleLocator(ownerEditPart.getFigure()));
		this.direction = relationshipDirection;
		setToolTip(new org.eclipse.draw2d.Label(tooltip));
	}

	public org.eclipse.gef.GraphicalEditPart getOwner() {
		return super.getOwner();
	}

	public boolean isIncoming() {
		return direction == HandleDirection.INCOMING;
	}

	protected DragTracker createDragTracker() {
		return null;
	}
}
