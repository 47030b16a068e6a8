/*
 * Runs as a progress operation that cleans the action's Java project through
 * ProjectBuildOperation, handing it the same progress monitor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.UMLClearProjectAction;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class ClearProjectOperation implements IRunnableWithProgress {
	final UMLClearProjectAction action;

	public ClearProjectOperation(
			UMLClearProjectAction action) {
		this.action = action;
	}

	public void run(IProgressMonitor monitor) {
		ProjectBuildOperation operation = new ProjectBuildOperation();
		operation.cleanProject(action.javaProject, monitor);
	}
}
