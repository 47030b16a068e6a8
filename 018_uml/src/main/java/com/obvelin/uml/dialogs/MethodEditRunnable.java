/*
 * Wraps MethodEditDialog's inherited apply step as a Runnable, so TaskSequence.runSteps can run it
 * with the dialog's progress monitor.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.IProgressMonitor;

class MethodEditRunnable implements Runnable {
	final MethodEditDialog owner;

	private final IProgressMonitor monitor;

	MethodEditRunnable(MethodEditDialog dialog, IProgressMonitor monitor) {
		owner = dialog;
		this.monitor = monitor;
	}

	public void run() {
		owner.applyInheritedChanges(monitor);
	}
}
