package com.obvelin.uml.dialogs;

class ProjectRefreshTask implements Runnable
{
	final ProjectBuildOperation owner;
	
	ProjectRefreshTask(ProjectBuildOperation topLevel)
	{
		owner = topLevel;
	}
	
	public void run()
	{
		// Reads owner.currentProject when run, not when queued.
		AnnotationUtil.refresh(owner.currentProject);
	}
}
