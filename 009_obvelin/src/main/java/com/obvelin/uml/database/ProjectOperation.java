/*
 * Runs the ConnectionCleaner cleanup for one location and project as a workspace modify operation,
 * reporting progress to the given monitor.
 */
package com.obvelin.uml.database;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

class ProjectOperation extends WorkspaceModifyOperation
{
	private final int[] taskSizes;
	private final IPath location;
	private final IProject project;

	ProjectOperation(int[] taskSizes, IPath location, IProject project)
	{
		super();
		this.taskSizes = taskSizes;
		this.location = location;
		this.project = project;
	}

	public void execute(IProgressMonitor monitor)
	{
		try
		{
			// taskSizes[0] is the total work. done is called in finally, so the monitor ends even
			// when the cleanup throws.
			monitor.beginTask(Messages2.getString(463), taskSizes[0]);
			ConnectionCleaner.cleanUp(location, project, monitor);
		} finally
		{
			monitor.done();
		}
	}
}
