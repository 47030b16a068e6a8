/*
 * Connection handle whose drag opens a ConnectionMenuTool tied to this handle. Its icon depends on
 * two things: the side of the owner it sits on, and whether it is for incoming or outgoing
 * connections.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.Images;
import org.eclipse.gef.DragTracker;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.handles.ConnectionHandle;
import org.eclipse.gmf.runtime.diagram.ui.handles.ConnectionHandle.HandleDirection;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Connection handle with its own drag tracker and side-dependent images.
 */
public class DirectionalConnectionHandle extends ConnectionHandle {

	public DirectionalConnectionHandle(IGraphicalEditPart owner,
			HandleDirection direction, String title) {
		super(owner, direction, title);
	}

	public DragTracker getDragTracker() {
		// A new tool is made on each call, so no tool state carries over between drags.
		return new ConnectionMenuTool(this);
	}

	public Image getImage(int side) {
		// The descriptor is chosen here, and the Images helper turns it into an SWT image.
		return Images.getImage(selectImageDescriptor(side));
	}
	
	// side values: 8 west, 16 east, 4 south, anything else north
	private ImageDescriptor selectImageDescriptor(int side){
		// For example, side 16 on an outgoing handle gives HANDLE_OUTGOING_EAST, while side 1 or 0
		// falls through to the north images.
		if (side == 8) {
			return isIncoming() ? Images.HANDLE_INCOMING_WEST : Images.HANDLE_OUTGOING_WEST;
		} else if (side == 16) {
			return isIncoming() ? Images.HANDLE_INCOMING_EAST : Images.HANDLE_OUTGOING_EAST;
		} else if (side == 4) {
			return isIncoming() ? Images.HANDLE_INCOMING_SOUTH : Images.HANDLE_OUTGOING_SOUTH;
		}
		return isIncoming() ? Images.HANDLE_INCOMING_NORTH : Images.HANDLE_OUTGOING_NORTH;
	}
}
