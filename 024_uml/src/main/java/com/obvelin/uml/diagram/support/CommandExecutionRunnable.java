/*
 * Runs a diagram-creation command through the shared operation history, so the command becomes
 * part of the workbench's undo history, wherever a progress-aware runnable is needed.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.diagram.ProjectDiagramCreateCommand;
import com.obvelin.uml.project.OpenDiagramAction;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorPlugin;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class CommandExecutionRunnable implements IRunnableWithProgress {
	final OpenDiagramAction action;
	private final ProjectDiagramCreateCommand command;

	public CommandExecutionRunnable(OpenDiagramAction action,
			ProjectDiagramCreateCommand command) {
		this.action = action;
		this.command = command;
	}

	public void run(IProgressMonitor monitor) {
		try {
			// No adaptable info is passed; the monitor comes from whoever runs this runnable.
			OperationHistoryFactory.getOperationHistory().execute(command,
					monitor, null);
		} catch (ExecutionException e) {
			// Failures are logged with their underlying cause and are not rethrown, so the caller
			// sees a normal return.
			ProjectsDiagramEditorPlugin.getInstance().logError(
					"Unable to create diagram", e.getCause());
		}
	}
}
