/*
 * Follows selections made in the package explorer, the cycle explorer or a diagram editor and
 * passes them to the dependency view.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.IDiagramEditor;
import com.obvelin.uml.std.external.CycleExplorerView;
import com.obvelin.uml.std.external.DependencyView;

import org.eclipse.jdt.internal.ui.packageview.PackageExplorerPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;

public class DependencyPartSelectionListener implements ISelectionListener {
	final DependencyView view;

	public DependencyPartSelectionListener(DependencyView view) {
		this.view = view;
	}

	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		// follow other views only while linking is enabled
		if (view.synchronizeAction != null && !view.synchronizeAction.isChecked()) {
			return;
		}
		// Selections that arrive before the viewer has a content provider are dropped, not
		// remembered.
		if (view.viewer.getContentProvider() == null) {
			return;
		}
		if (part instanceof PackageExplorerPart || part instanceof CycleExplorerView || part instanceof IDiagramEditor) {
			if (selection instanceof IStructuredSelection) {
				view.processSelection(selection);
			}
			// Every selection from these parts is remembered, structured or not, so
			// SynchronizeAction can replay it when linking is turned back on.
			view.currentSelection = selection;
		}
	}
}
