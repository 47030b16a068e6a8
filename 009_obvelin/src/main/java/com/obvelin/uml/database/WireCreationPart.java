/*
 * Image handle whose drag starts a WireCreationTool owned by this handle. The tool sets up the
 * wire model and the association factory for the new connection.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.diagram.AbstractNodeEditPart;
import com.obvelin.uml.diagram.HandleState;
import com.obvelin.uml.diagram.ImageDragTrackerFactory;
import com.obvelin.uml.diagram.WireConnectionTool;

import org.eclipse.gef.DragTracker;

public class WireCreationPart extends ImageDragTrackerFactory {
	public WireCreationPart(AbstractNodeEditPart paramConnectableEditPart, HandleState paramHandleLocation, String paramString) {
		super(paramConnectableEditPart, paramHandleLocation, paramString);
	}

	public DragTracker createDragTracker() {
		WireConnectionTool localWireCreationTool = new WireCreationTool(this);
		return localWireCreationTool;
	}
}
