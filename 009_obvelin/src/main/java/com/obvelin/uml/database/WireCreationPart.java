package com.obvelin.uml.database;

import org.eclipse.gef.DragTracker;

/**
 * Handle that starts wire creation when dragged.
 */
public class WireCreationPart extends DragCreationHandle {
	public WireCreationPart(ConnectableEditPart paramConnectableEditPart, HandleLocation paramHandleLocation, String paramString) {
		super(paramConnectableEditPart, paramHandleLocation, paramString);
	}

	protected DragTracker createDragTracker() {
		// Each drag gets a new tool, so no tool state carries over between drags.
		BaseWireCreationTool localWireCreationTool = new WireCreationTool(this);
		return localWireCreationTool;
	}
}
