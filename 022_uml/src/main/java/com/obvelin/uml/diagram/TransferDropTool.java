package com.obvelin.uml.diagram;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;

/**
 * DropTool class for Native Transfer
 */
public class TransferDropTool extends TransferDropTargetBase {

	/**
	 * Creates a new TransferDropTool.
	 * @param viewer the viewer
	 */
	public TransferDropTool(EditPartViewer viewer) {
		super(viewer);
	}

	/**
	 * Creates a new TransferDropTool with the given transfer.
	 * @param viewer the viewer
	 */
	public TransferDropTool(EditPartViewer viewer, Transfer xfer) {
		super(viewer, xfer);
	}

	/**
	 * @see TransferDropTargetBase#createTargetRequest()
	 */
	public Request createTargetRequest() {
		// getDropRequest casts the target request, so this must keep returning a
		// NativeDropRequest.
		return new NativeDropRequest();
	}

	/**
	 * Returns the current <code>NativeDropRequest</code>
	 * @return the drop request
	 */
	public NativeDropRequest getDropRequest() {
		return (NativeDropRequest) getTargetRequest();
	}

	/**
	 * @see TransferDropTargetBase#isDropAllowed(org.eclipse.swt.dnd.DropTargetEvent)
	 */
	public boolean isDropAllowed(DropTargetEvent event) {
		// Every drop is accepted, whatever its transfer data.
		return true;
	}

	/**
	 * @see TransferDropTargetBase#updateTargetRequest()
	 */
	public void updateTargetRequest() {
		// The dropped payload is copied from the current SWT event into the request.
		getDropRequest().setData(getCurrentEvent().data);
	}

	/**
	 * @see TransferDropTargetBase#handleDrop()
	 */
	@Override
	public void handleDrop() {
		DropTargetEvent nativeEvent = getCurrentEvent();
		// Copy wins when offered. A drop that offers move but not copy gets detail DROP_NONE, and
		// any other operation keeps the detail the event already had.
		if ((nativeEvent.operations & DND.DROP_COPY) > 0) {
			nativeEvent.detail = DND.DROP_COPY;
		} else if ((nativeEvent.operations & DND.DROP_MOVE) > 0) {
			nativeEvent.detail = DND.DROP_NONE;
		}
		// The location is recorded before the superclass processes the drop.
		getDropRequest().setLocation(nativeEvent.x, nativeEvent.y);
		super.handleDrop();
	}

}
