/*
 * Workbench-window action that lets the user pick a diagram through a type-selection dialog and
 * opens the chosen workspace file in an editor. Both run entry points lead to the same dialog. The
 * window and selection hooks are empty, so the action keeps no state between runs.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.TypeSelectionDialog;
import com.obvelin.uml.diagram.FileResourceUtil;
import com.obvelin.uml.diagram.ContainerScope;

import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class OpenDiagramAction extends Action implements IWorkbenchWindowActionDelegate {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		Shell shell = UMLPlugin.getShell();
		TypeSelectionDialog dialog = new TypeSelectionDialog(shell,
			new ProgressMonitorDialog(shell), 0,
			new ContainerScope());
		// open blocks until the dialog closes, and its return code decides whether a file is
		// opened.
		int i = dialog.open();
		if (i == Dialog.OK) {
			// The first result is used as a workspace path string; the casts to String here and to
			// IFile below expect the dialog to return file paths.
			String resultStr = (String) dialog.getFirstResult();
			dialog.close();
			Path resultPath = new Path(resultStr);
			// newResource builds a file handle for the path without requiring the file to exist;
			// it is reached through the workspace's internal implementation class.
			IFile resource = (IFile) ((Workspace) UMLPlugin.getWorkspace())
				.newResource(resultPath, IResource.FILE);
			FileResourceUtil.openEditor(resource);
		} else {
			// Cancel, or any return code other than OK, closes the dialog and opens nothing.
			dialog.close();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		run();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.
	 * IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.
	 * IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	}
}
