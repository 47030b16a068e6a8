/*
 * Runs a ProjectOpenOperation for the project under the workbench busy cursor, blocking until it
 * ends. Interruption ends quietly; an exception thrown by the operation is logged with this class
 * name and then shown as a warning with its message.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

class ProjectOperationRunner implements Runnable {
	private final IProject project;

	ProjectOperationRunner(IProject project) {
		this.project = project;
	}

	public void run() {

		try {
			ProjectOpenOperation operation = new ProjectOpenOperation(this,
					project);
			PlatformUI.getWorkbench().getProgressService().busyCursorWhile(
					operation);
		} catch (InterruptedException e) {
			return;
		} catch (InvocationTargetException e) {
			DatabasePlugin.log(NLS.bind(
					IDEWorkbenchMessages.WorkspaceAction_logTitle, this
							.getClass().getName(), e.getTargetException()), e);
			ResourceLocator.showWarning(e
					.getTargetException().getMessage());
		}
	}
}
