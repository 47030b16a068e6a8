/*
 * Move action for resources selected in the tree viewer. The constructor sets its label, tooltip,
 * id and help context. updateSelection enables the action only when the selection is made up
 * entirely of resources of one kind that all share one parent container.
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
import org.eclipse.ui.actions.TextActionHandler;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

public class MoveResourceAction extends SelectionListenerAction {

	public static final String MOVE_ACTION_ID = "org.eclipse.ui.MoveAction";

	private Shell shell;

	private TreeViewer treeViewer;

	private TextActionHandler textActionHandler;

	public MoveResourceAction(Shell theShell, TreeViewer theVtreeViewer) {
		super(
				IDEWorkbenchMessages.MoveResourceAction_text);
		// A null shell fails this assertion; the tree viewer is stored without a check.
		Assert
				.isNotNull(theShell);
		this.shell = theShell;
		this.treeViewer = theVtreeViewer;
		this.setToolTipText(IDEWorkbenchMessages.MoveResourceAction_toolTip);
		this.setId(MOVE_ACTION_ID);
		PlatformUI.getWorkbench().getHelpSystem()
				.setHelp(
						this,
						"org.obvelin.tools.modeling.model_navigator_copy_action_context");
	}

	public void run() {

	}

	@Override
	public boolean updateSelection(IStructuredSelection theStructuredSelection) {
		// The checks run from cheapest to most specific, and the first failure disables the
		// action.
		if (!super.updateSelection(theStructuredSelection))
			return false;
		// Any selected item that is not a resource disables the action.
		if (getSelectedNonResources().size() > 0)
			return false;
		List resources = getSelectedResources();
		if (resources.size() == 0)
			return false;
		// selectionIsOfType is true only when every selected resource matches the type mask, so
		// mixing a project with files or folders makes both flags false.
		boolean containsProject = selectionIsOfType(IResource.PROJECT);
		boolean containsFile = selectionIsOfType(IResource.FILE | IResource.FOLDER);
		if (!(containsProject || containsFile))
			return false;
		if (containsProject && containsFile)
			return false;
		// All selected resources must share the same parent
		IContainer parent = ((IResource) resources.get(0)).getParent();
		// Only the workspace root has no parent, so selecting it disables the action.
		if (parent == null)
			return false;
		// For example, /p/a/x and /p/b/y have different parents, so the action is disabled, while
		// two files in /p/a keep it enabled.
		for (Iterator e = resources.iterator(); e.hasNext();)
			if (!((IResource) e.next()).getParent().equals(parent))
				return false;
		return true;
	}

	public void setTextActionHandler(TextActionHandler aTextActionHandler) {
		textActionHandler = aTextActionHandler;
	}

}
