/*
 * UI-thread job that computes the execution status of a delete operation and returns it as its own
 * result, which DeleteResourcesWithUndoJob reads after join to decide whether to execute the
 * operation.
 */
package com.obvelin.uml.database;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.ide.undo.DeleteResourcesOperation;
import org.eclipse.ui.progress.WorkbenchJob;

class StatusCheckJob extends WorkbenchJob {
	final DeleteResourcesWithUndoJob outerJob;
	private final DeleteResourcesOperation operation;

	StatusCheckJob(DeleteResourcesWithUndoJob outerJob, String name, DeleteResourcesOperation operation) {
		super(name);
		this.outerJob=outerJob;
		this.operation = operation;
	}

	public IStatus runInUIThread(IProgressMonitor monitor) {
		return operation.computeExecutionStatus(monitor);
	}
}
