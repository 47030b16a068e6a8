/*
 * Abstract GEF drop-target listener base that adds no behaviour; its constructors pass the viewer,
 * and optionally the SWT Transfer, straight to AbstractTransferDropTargetListener.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.swt.dnd.Transfer;

/**
 * Abstract base for transfer drop target listeners.
 */
public abstract class TransferDropTargetBase extends AbstractTransferDropTargetListener {
	
	public TransferDropTargetBase(EditPartViewer viewer) {
		super(viewer);
	}

	public TransferDropTargetBase(EditPartViewer viewer, Transfer xfer) {
		super(viewer, xfer);
	}
}
