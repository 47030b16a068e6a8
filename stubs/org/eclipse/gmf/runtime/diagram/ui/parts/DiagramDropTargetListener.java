/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.parts.DiagramDropTargetListener of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import java.util.List;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.swt.dnd.Transfer;

/**
 * Drops objects of a transfer onto the diagram: the request carries the objects the subclass reads from the
 * transfer, and the drop location.
 */
public abstract class DiagramDropTargetListener extends AbstractTransferDropTargetListener {

	public DiagramDropTargetListener(EditPartViewer viewer, Transfer transfer) {
		super(viewer, transfer);
	}

	protected abstract List getObjectsBeingDropped();

	protected Request createTargetRequest() {
		return new DropObjectsRequest();
	}

	protected DropObjectsRequest getDropObjectsRequest() {
		return (DropObjectsRequest) getTargetRequest();
	}

	protected void updateTargetRequest() {
		getDropObjectsRequest().setObjects(getObjectsBeingDropped());
		getDropObjectsRequest().setLocation(getDropLocation());
	}
}
