/*
 * Move action for the explorer tree whose enablement follows the current selection.
 * updateSelection, called by the SelectionListenerAction machinery as the selection changes,
 * enables the action only for a non-empty selection made purely of workspace resources. Those
 * resources must either all be projects or all be files and folders, and must share a single
 * parent container. The constructor sets the workbench move title, tooltip, action id and help
 * context.
 */
package com.obvelin.uml.explorer;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

public class MoveResourceAction2 extends SelectionListenerAction {

	private Shell shell;

	/**
	 * The id of this action.
	 */
	public final static String MOVE_ACTION_ID = PlatformUI.PLUGIN_ID + ".MoveAction";//$NON-NLS-1$

	private TreeViewer treeViewer;

	/*
	 * (non-Javadoc) Method declared on SelectionListenerAction. Extends super
	 * class method to ensure the selection contains only IResources.
	 */
	@Override
	public boolean updateSelection(IStructuredSelection s) {
		// The superclass check runs first so its own enablement rules still apply before the
		// resource-specific tests.
		if (!super.updateSelection(s)) {
			return false;
		}

		// Any element that is not a workspace resource disables the action.
		List selectedNonResources = getSelectedNonResources();
		if (selectedNonResources.size() > 0) {
			return false;
		}

		List selectedResources = getSelectedResources();
		if (selectedResources.size() == 0) {
			return false;
		}

		// selectionIsOfType is true only when every selected resource's type falls within the
		// mask, so the first flag means "all projects" and the second "all files or folders".
		boolean anyResources = selectionIsOfType(IResource.PROJECT);
		boolean anyAdapters = selectionIsOfType(IResource.FILE | IResource.FOLDER);
		// A selection mixing projects with files or folders satisfies neither flag and disables
		// the action.
		if (!(anyResources || anyAdapters)) {
			return false;
		}

		if (anyResources && anyAdapters) {
			return false;
		}

		//test if all selected resources are in the same parent
		IContainer firstParent = ((IResource) selectedResources.get(0)).getParent();
		// A resource without a parent, such as the workspace root, cannot be moved, so the action
		// is disabled.
		if (firstParent == null) {
			return false;
		}

		// Compares every parent with the first, for example /p/a/x.txt and /p/b/y.txt have parents
		// /p/a and /p/b, so the action is disabled.
		Iterator resources = selectedResources.iterator();
		while (resources.hasNext()) {
			IResource next = (IResource) resources.next();
			IContainer parent = next.getParent();
			if (!parent.equals(firstParent)) {
				return false;
			}
		}
		return true;
	}

	/*
	 * (non-Javadoc) Method declared on Action.
	 */
	public void run() {
		//do nothing.
	}

	public MoveResourceAction2(Shell shell, TreeViewer treeViewer) {
		super(IDEWorkbenchMessages.MoveResourceAction_title);
		// The shell is required; Assert.isNotNull throws an AssertionFailedException for null,
		// while the tree viewer may be null.
		Assert.isNotNull(shell);
		this.shell = shell;
		this.treeViewer = treeViewer;

		setToolTipText(IDEWorkbenchMessages.MoveResourceAction_toolTip);
		setId(MOVE_ACTION_ID);

		// Registers the context-help id so that help requests on this action resolve to that
		// topic.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				this,
				"org.obvelin.tools.modeling.model_navigator_copy_action_context");

	}
}
