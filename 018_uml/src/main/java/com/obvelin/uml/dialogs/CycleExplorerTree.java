/*
 * Cycle viewer that posts a fetching message to the cycle explorer view before the base class
 * expands a node, and re-runs the view's selection handling afterwards.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.CycleExplorerView;

import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.widgets.Composite;

public class CycleExplorerTree extends CycleViewerBase {
	final CycleExplorerView view;
	public CycleExplorerTree(CycleExplorerView view, Composite parent, int style) {
		super(parent, style);
		this.view = view;
	}
	@Override
	protected void handleTreeExpand(TreeEvent e) {
		// Posted before the base expansion, so the message is set while children are fetched.
		view.directUpdateMessgaeBox("Show fetching children");
		super.handleTreeExpand(e);
		view.handleViewerSelection();
	}
}
