/*
 * Runs a ProgressCommand's executeWithProgress with the supplied monitor, suspending
 * SuspendablePropertyNotifier throughout and resuming it with false even if execution throws.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

class ExecuteTask implements IRunnableWithProgress {
	final ProgressCommand command;

	ExecuteTask(ProgressCommand command) {
		this.command = command;
	}

	public void run(IProgressMonitor monitor) {
		try {
			SuspendablePropertyNotifier.suspend();
			command.executeWithProgress(monitor);
		} finally {
			SuspendablePropertyNotifier.resume(false);
		}
	}
}
