/*
 * Background job that deletes resources through an undoable DeleteResourcesOperation built from
 * the action's delete-content setting and model provider ids. When contents are deleted and the
 * resources are only projects, it first runs a StatusCheckJob on the UI thread, waits for it, and
 * executes the operation directly only if that status is OK. Otherwise it runs the operation
 * through the workbench operation history. An ExecutionException becomes the returned status,
 * using the CoreException's own status when that is the cause.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.view.DeleteResourceAction;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.undo.DeleteResourcesOperation;
import org.eclipse.ui.ide.undo.WorkspaceUndoUtil;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.progress.WorkbenchJob;

public class DeleteResourcesWithUndoJob extends Job {
	/**
	 * The resources to delete
	 */
	private final IResource[] resources;

	final DeleteResourceAction action;

	/**
	 * The constructor.
	 * @param action the action that deletes the resources
	 * @param name the job name
	 * @param resources the resources to delete
	 */
	public DeleteResourcesWithUndoJob(DeleteResourceAction action, String name, IResource[] resources) {
		super(name);
		this.action=action;
		this.resources = resources;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus run(IProgressMonitor monitor) {

		try {	
			final DeleteResourcesOperation operation = new DeleteResourcesOperation(resources,
					IDEWorkbenchMessages.DeleteResourceAction_operationLabel, DeleteResourceAction.isDeleteContent(action));
			operation.setModelProviderIds(action.getModelProviderIds());
			// executed directly, outside the undo history, after checking its status in the UI thread
			if (DeleteResourceAction.isDeleteContent(action) && DeleteResourceAction.containsOnlyProjects(action, resources)) {
				// The check runs as a system job, so it is hidden from the progress UI, and join
				// blocks this job until the UI thread has computed the status.
				final WorkbenchJob job = new StatusCheckJob(this, "Status checking", operation); //$NON-NLS-1$
				job.setSystem(true);
				job.schedule();
				try {
					job.join();
				} catch (InterruptedException e) {
				}
				if (job.getResult().isOK())
					return operation.execute(monitor, WorkspaceUndoUtil.getUIInfoAdapter(DeleteResourceAction.getViewPart(action).getSite()
							.getShell()));
				// A non-OK check result is returned as this job's result and the operation is
				// never executed.
				return job.getResult();
			}
			IWorkbench workbench = PlatformUI.getWorkbench();
			return workbench.getOperationSupport().getOperationHistory().execute(operation, monitor,
					WorkspaceUndoUtil.getUIInfoAdapter(DeleteResourceAction.getViewPart(action).getSite().getShell()));
		} catch (ExecutionException e) {
			if (e.getCause() instanceof CoreException) {
				return ((CoreException) e.getCause()).getStatus();
			}
			return new Status(IStatus.ERROR, "org.eclipse.ui.ide", e.getMessage(), e); //$NON-NLS-1$
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.Job#belongsTo(java.lang.Object)
	 */
	public boolean belongsTo(Object family) {
		// Lets callers find, wait for or cancel all delete jobs by the shared job-name family
		// string.
		if (IDEWorkbenchMessages.DeleteResourceAction_jobName.equals(family)) {
			return true;
		}
		return super.belongsTo(family);
	}
}
