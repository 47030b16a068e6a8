/*
 * Action that collapses every expanded item of the view's tree viewer, enabled as soon as it is
 * built.
 */
package com.obvelin.uml.explorer;

/**
 * This is the Collapse All action.
 * 
 */
public class CollapseAllAction extends WorkbenchSelectionAction {

	public CollapseAllAction(ModelNavigator context, String resourceKey) {
		super(context, resourceKey);
		setEnabled(true);
	}

	public void run() {
		getView().getTreeViewer().collapseAll();
	}
}
