/*
 * Drop listener for diagram viewers that accepts local selection transfers and turns them into the
 * list of objects being dropped.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramDropTargetListener;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.TransferData;

public class SelectionDropTargetListener extends DiagramDropTargetListener {

	public SelectionDropTargetListener(EditPartViewer viewer) {
		super(viewer, LocalSelectionTransfer.getTransfer());
	}

	/**
	 * Checks every data type the current drop event offers. Each one the local selection transfer
	 * supports, and that converts to a structured selection, adds all its elements in selection
	 * order; with none, the list stays empty.
	 */
	public List getObjectsBeingDropped() {
		TransferData data;
		TransferData[] types = getCurrentEvent().dataTypes;
		List ds = new ArrayList();
		for (int i = 0; i < types.length; i++) {
			data = types[i];
			if (LocalSelectionTransfer.getTransfer().isSupportedType(data)) {
				Object type = LocalSelectionTransfer.getTransfer()
						.nativeToJava(data);
				if (type instanceof IStructuredSelection) {
					ds.addAll(((IStructuredSelection) type).toList());
				}
			}
		}
		return ds;
	}
}
