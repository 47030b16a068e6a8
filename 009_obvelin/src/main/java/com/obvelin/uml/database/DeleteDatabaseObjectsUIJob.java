package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.ui.view.DeleteResourceAction;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.progress.UIJob;

/**
 * UI job to delete external database model objects
 */
public class DeleteDatabaseObjectsUIJob extends UIJob {
	/**
	 * The database objects to delete
	 */
	private final DatabaseObject[] objects;

	final DeleteResourceAction action;

	/**
	 * The constructor.
	 * @param action the action that deletes the objects
	 * @param name the job name
	 * @param objects the database objects to delete
	 */
	public DeleteDatabaseObjectsUIJob(DeleteResourceAction action, String name, DatabaseObject[] objects) {
		super(name);
		this.action=action;
		this.objects = objects;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.progress.UIJob#runInUIThread(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus runInUIThread(IProgressMonitor monitor) {
	    // Any failure, errors included, is only logged. The job still returns OK, so the job
	    // framework never sees a failed delete.
	    try {
		    // Runs on the UI thread, so the display is blocked until the deletion finishes.
		    DeleteResourceAction.deleteObjects(action, objects, monitor);
	    } catch (Throwable e) {
	        DatabasePlugin.log(e);
	    }
	    return Status.OK_STATUS;
	}
}
