/*
 * Passes the tree viewer's expand and collapse events on to the collapse action stored in it.
 */
package com.obvelin.database.ui.view;

import com.obvelin.database.ui.action.DatabaseExplorerCollapseAction;

import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.TreeExpansionEvent;

public class DatabaseExplorerTreeViewerListener implements ITreeViewerListener{
	protected DatabaseExplorerCollapseAction collapseAction;

	/**
	 * Sets the collapse action notified of tree expansion changes.
	 */
	public void setCollapseAction(DatabaseExplorerCollapseAction collapseAction) {
		// Must be set before the viewer fires any expansion event, because both handlers
		// dereference this field without a null check.
		this.collapseAction = collapseAction;
	}

	public void treeCollapsed(TreeExpansionEvent event) {
		this.collapseAction.onTreeExpanded(event);
	}

	public void treeExpanded(TreeExpansionEvent event) {
		this.collapseAction.onTreeCollapsed(event);
	}
}
