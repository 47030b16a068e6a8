/*
 * Lets the user pick a diagram file in a resource selection dialog and opens it. The chosen entry
 * is read as a path string, turned into a workspace file handle and passed to DiagramOpener. The
 * delegate callbacks are empty, so run(IAction) only forwards to run().
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.DiagramOpener;
import com.obvelin.uml.diagram.ResourceFileFilter;
import com.obvelin.uml.diagram.ResourceSelectionDialog;

import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class OpenDiagramAction extends Action implements
		IWorkbenchWindowActionDelegate {

	@Override
	public void run() {
		final Shell shell = UMLPlugin.getShell();
		final String fileName;
		final ResourceSelectionDialog dlg;
		IFile file;

		dlg = new ResourceSelectionDialog(shell, new ProgressMonitorDialog(
				shell), IResource.NONE, new ResourceFileFilter());
		if (dlg.open() == Window.OK) {
			// The dialog's first result is cast to String and used as a workspace path.
			fileName = (String) dlg.getFirstResult();
			dlg.close();
			Path path = new Path(fileName);
			// The cast to the internal Workspace class needs the workspace to be that
			// implementation; otherwise a ClassCastException ends the action before any diagram
			// opens.
			file = (IFile) ((Workspace) UMLPlugin.getWorkspace())
					.newResource(path, IResource.FILE);
			DiagramOpener.openDiagram(file);
		} else {
			dlg.close();
		}
	}

	public void run(IAction action) {
		run();
	}

	public void dispose() {

	}

	public void init(IWorkbenchWindow window) {

	}

	public void selectionChanged(IAction action, ISelection selection) {

	}
}
