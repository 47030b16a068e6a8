/*
 * Workspace operation that makes a project usable: it creates the project if absent, opens it if
 * closed, and refreshes its whole resource tree when it is out of sync with the file system. Each
 * step is skipped once it is already satisfied, and creation comes first because a project must
 * exist before it can be opened.
 */
package com.obvelin.uml.database;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Open, create, or refresh a project.
 */
class ProjectSetupTask implements IWorkspaceRunnable {
    ProjectSetupTask(final IProject project) {
        super();
        this.project = project;
    }

    private final IProject project;

    public void run(IProgressMonitor monitor) throws CoreException {
        if (!project.exists()) {
            project.create(monitor);
        }
        if (!project.isOpen()) {
            project.open(monitor);
        }
        if (!project.isSynchronized(IResource.DEPTH_INFINITE)) {
            project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
        }
    };
}
