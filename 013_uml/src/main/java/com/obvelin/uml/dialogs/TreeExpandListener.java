/*
 * Reacts to expansion in a CheckedTreeViewer. When an expanded item is checked and not grayed, the
 * viewer's onItemChecked hook runs so that it can pass the state to the children just created.
 * Collapsing needs no action.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

class TreeExpandListener implements ITreeViewerListener {

	final CheckedTreeViewer viewer;

	TreeExpandListener(CheckedTreeViewer viewer) {
		this.viewer = viewer;
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeViewerListener#treeCollapsed(org.eclipse.jface.viewers.TreeExpansionEvent)
	 */
	public void treeCollapsed(TreeExpansionEvent event) {
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeViewerListener#treeExpanded(org.eclipse.jface.viewers.TreeExpansionEvent)
	 */
	public void treeExpanded(TreeExpansionEvent event) {
		// findItem is protected; testFindItem is its public counterpart
		Widget item = viewer.testFindItem(event.getElement());
		// Elements without a tree item are skipped.
		if (item instanceof TreeItem) {
			viewer.propagateIfChecked((TreeItem) item);
		}
	}
}
