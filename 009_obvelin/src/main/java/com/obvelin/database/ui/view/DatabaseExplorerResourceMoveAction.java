/*
 * Moves the selected workspace resources and then selects them at their new locations in the
 * viewer. A selection the project move action accepts is handed to that action instead.
 */
package com.obvelin.database.ui.view;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.MoveProjectAction;
import org.eclipse.ui.actions.MoveResourceAction;

public class DatabaseExplorerResourceMoveAction extends MoveResourceAction {

	/*
	 * Move project action which we default to when appropriate.
	 */
	private MoveProjectAction moveProjectAction;

	private StructuredViewer viewer;

	/**
	 * Constructs a new move resource action using the given shell for its owner.
	 */
	public DatabaseExplorerResourceMoveAction(Shell shell, StructuredViewer provider) {
		super(shell);
		moveProjectAction = new MoveProjectAction(shell);
		viewer = provider;
	}

	@Override
	public void run() {
		// Move for projects uses a different action
		if (moveProjectAction.isEnabled()) {
			moveProjectAction.run();
			return;
		}

		super.run();
		
		// Holds the paths the moved resources now have; a null or empty list leaves the viewer
		// selection untouched.
		List destinations = getDestinations();

		if (destinations == null || destinations.isEmpty()){
			return;
		}

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		List composedSelection = new ArrayList();

		Iterator iterator = destinations.iterator();
		while (iterator.hasNext()) {
			IPath path = (IPath) iterator.next();
			// findMember returns null for a path with no resource, so that path is left out of the
			// new selection; the true flag reveals the selected items.
			IResource resource = root.findMember(path);

			if (resource != null) {
				composedSelection.add(resource);
			}
		}

		if (viewer != null) {
			viewer.setSelection(new StructuredSelection(composedSelection), true);
		}

	}

	/*
	 * Method declared on SelectionListenerAction.
	 */
	protected boolean updateSelection(IStructuredSelection selection) {
		// The project action must see the selection before its isEnabled is read, both here and
		// later in run.
		moveProjectAction.selectionChanged(selection);
		if (super.updateSelection(selection) || moveProjectAction.isEnabled()) {
			return true;
		}
		return false;
	}
}
