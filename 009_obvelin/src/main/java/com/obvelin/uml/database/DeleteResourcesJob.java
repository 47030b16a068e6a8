package com.obvelin.uml.database;

import com.obvelin.database.ui.view.DeleteResourceAction;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

/**
 * Background job that deletes workspace resources through the owning action. It reports itself as
 * a member of the IDE delete-resources job family.
 */
public class DeleteResourcesJob extends Job {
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
	public DeleteResourcesJob(DeleteResourceAction action, String name, IResource[] resources) {
		super(name);
		this.action=action;
		this.resources = resources;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected IStatus run(IProgressMonitor monitor) {

		// An empty selection ends the job with a cancel status, and the action is never called.
		if (resources.length == 0) {
			return Status.CANCEL_STATUS;
		}
		DeleteResourceAction.deleteResources(action, resources);
		return Status.OK_STATUS;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.Job#belongsTo(java.lang.Object)
	 */
	public boolean belongsTo(Object family) {
		// Matching the IDE delete job name lets callers join or cancel this job together with the
		// platform's own delete jobs.
		if (IDEWorkbenchMessages.DeleteResourceAction_jobName.equals(family)) {
			return true;
		}
		return super.belongsTo(family);
	}
}
