/*
 * Runs a ProgressCommand's undoWithProgress with the supplied monitor; unlike ExecuteTask, it does
 * not suspend property notification.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

class UndoTask implements IRunnableWithProgress {
	final ProgressCommand command;

	UndoTask(ProgressCommand command) {
		this.command = command;
	}

	public void run(IProgressMonitor monitor) {
		command.undoWithProgress(monitor);
	}
}
