/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.parts.DiagramDropTargetListener of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.swt.dnd.Transfer;

/**
 * Drops objects of a transfer onto the diagram.
 */
public abstract class DiagramDropTargetListener extends AbstractTransferDropTargetListener {

	public DiagramDropTargetListener(EditPartViewer viewer, Transfer transfer) {
		super(viewer, transfer);
	}
}
