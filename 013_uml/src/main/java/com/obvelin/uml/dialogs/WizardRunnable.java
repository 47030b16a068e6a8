/*
 * Workspace runnable that calls the given wizard's doWork with the monitor it is run with.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.IProgressMonitor;

class WizardRunnable implements IWorkspaceRunnable {
	final OperationWizard wizard;

	WizardRunnable(OperationWizard wizard) {
		this.wizard = wizard;
	}

	public void run(IProgressMonitor monitor) {
		wizard.doWork(monitor);
	}
}
