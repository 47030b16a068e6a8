/*
 * Runnable queued by ProjectBuildOperation that refreshes whichever project the owner's
 * currentProject holds when it runs.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProjectModelFacade;
class ProjectRefreshTask implements Runnable
{
	final ProjectBuildOperation owner;
	
	ProjectRefreshTask(ProjectBuildOperation topLevel)
	{
		owner = topLevel;
	}
	
	public void run()
	{
		ProjectModelFacade.refreshProject(owner.currentProject);
	}
}
