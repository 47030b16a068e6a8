/*
 * Wires drag and drop onto the package tree viewer so that nodes can be dragged within it. The
 * viewer, the controller and the current selection are shared with PackageDragSource and
 * PackageDropAdapter. install registers both, accepting moves and copies that carry
 * ConfigurationTransfer data.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;

public class TreeDragDropSupport {
	
	TreeViewer viewer;
	MetaPackageConfigurationControl controller;

	public TreeDragDropSupport(MetaPackageConfigurationControl controller, TreeViewer viewer) {
		this.controller = controller;
		this.viewer = viewer;
	}
	
	public void install() {
		int ops = DND.DROP_MOVE | DND.DROP_COPY;
		Transfer[] transfers = new Transfer[] { ConfigurationTransfer.getInstance() };
		viewer.addDragSupport(ops, transfers, new PackageDragSource(this));
		transfers = new Transfer[] { ConfigurationTransfer.getInstance() };
		viewer.addDropSupport(ops, transfers, new PackageDropAdapter(this));
	}
	
	/**
	 * Returns only the first element of a multiple selection, or null when the selection is empty;
	 * the cast requires the viewer to return a TreeSelection.
	 */
	final Object getSelectedElement() {
		TreeSelection selection = (TreeSelection) viewer.getSelection();
		return selection.isEmpty() ? null : selection.getFirstElement();
	}

}
