/*
 * Renames a resource from the tree, then selects and reveals it under its new path. F2 with no
 * modifier keys starts the rename.
 */
package com.obvelin.database.ui.view;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.RenameResourceAction;

public class DatabaseExplorerResourceRenameAction extends RenameResourceAction {
	private TreeViewer treeViewer;

	public DatabaseExplorerResourceRenameAction(Shell shell, TreeViewer treeViewer) {
		super(shell, treeViewer.getTree());
		this.treeViewer = treeViewer;
	}

	/*
	 * Overridden to select the newly-named resource.
	 */
	@Override
	protected void runWithNewPath(IPath newPath, IResource resource) {
		// The root is taken from the resource's project before super.runWithNewPath renames it,
		// and is then used to look up the resource at newPath.
		IWorkspace workspace = resource.getProject().getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		super.runWithNewPath(newPath, resource);

		if (treeViewer != null) {
			// select the newly-named resource
			IResource newResource = root.findMember(newPath);
			// If nothing exists at newPath, findMember returns null and the current selection is
			// left as it is.
			if (newResource != null) {
				IStructuredSelection selection = new StructuredSelection(newResource);
				treeViewer.setSelection(selection, true);
			}
		}
	}

	public void handleKeyPressed(KeyEvent event) {
		// A stateMask of 0 means no modifier keys, so Shift+F2 or Ctrl+F2 are ignored; isEnabled
		// stops F2 from running when the current selection cannot be renamed.
		if (event.keyCode == SWT.F2 && event.stateMask == 0 && isEnabled()) {
			run();
		}
	}
}
