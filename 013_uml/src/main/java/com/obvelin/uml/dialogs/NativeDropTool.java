package com.obvelin.uml.dialogs;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;

/**
 * A tool to handle drops from outside the editor. It reads the dropped object
 * from <code>DropTargetEvent.data</code> and stores it in the
 * {@link NativeDropRequest}. The detail of the current event is set from its
 * allowed operations, and the drop location is also retrieved from the native
 * event and set in the request.
 */
public class NativeDropTool extends AbstractTransferDropTargetListener {

	/**
	 * Constructor for a new NativeDropTool.
	 * 
	 * @param viewer
	 *            the viewer
	 */
	public NativeDropTool(EditPartViewer viewer) {
		super(viewer);
	}

	/**
	 * Constructor for a new NativeDropTool. This transfer object is used to get
	 * the transfer data when the drop event occurs.
	 * 
	 * @param viewer
	 *            the viewer
	 * @param transfer
	 *            the transfer used to read the dropped data
	 */
	public NativeDropTool(EditPartViewer viewer, Transfer transfer) {
		super(viewer, transfer);
	}

	/**
	 * @see org.eclipse.gef.tools.TargetingTool#createTargetRequest()
	 */
	protected Request createTargetRequest() {
		// The target request must be a NativeDropRequest; getDropTargetRequest casts to it.
		return new NativeDropRequest();
	}

	/**
	 * Returns the Request cast to {@link NativeDropRequest}.
	 * 
	 * @return the target request
	 */
	protected NativeDropRequest getDropTargetRequest() {
		return (NativeDropRequest) getTargetRequest();
	}

	/**
	 * Every drop is allowed.
	 */
	protected boolean isDropAllowed(DropTargetEvent event) {
		return true;
	}

	/**
	 * Updates the target request with event.data.
	 * @see org.eclipse.gef.tools.TargetingTool#updateTargetRequest()
	 */
	protected void updateTargetRequest() {
		// Copies the event data on every update; it may be null until the drop delivers its data.
		getDropTargetRequest().setDropData(getCurrentEvent().data);
	}

	/**
	 * Sets the current event's detail according to
	 * {@link DropTargetEvent#operations} and stores the drop location in the
	 * request.
	 */
	@Override
	protected void handleDrop() {
		DropTargetEvent event = getCurrentEvent();
		// Copy when allowed; a drop that only allows moving gets no operation
		if ((event.operations & DND.DROP_COPY) > 0)
			event.detail = DND.DROP_COPY;
		else if ((event.operations & DND.DROP_MOVE) > 0)
			event.detail = DND.DROP_NONE;
		// Stored before super.handleDrop so the command built from the request sees it. These are
		// SWT display coordinates, not translated to the viewer.
		getDropTargetRequest().setDropLocation(event.x, event.y);
		super.handleDrop();
	}

}
