/*
 * Builds the dependency view's context menu each time it shows, letting the content provider add
 * actions for the currently selected tree elements.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.TreeSelection;

public class DependencyMenuListener implements IMenuListener {
	final DependencyView view;

	public DependencyMenuListener(DependencyView view) {
		this.view = view;
	}
	public void menuAboutToShow(IMenuManager manager) {
		// The cast relies on the viewer returning a TreeSelection.
		TreeSelection selection = (TreeSelection) view.viewer.getSelection();
		view.dependencyContentProvider.addContextMenuActions(manager, selection.toArray());
	}
}
