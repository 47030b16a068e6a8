/*
 * When workspace auto-building is off, asks the user whether to turn it on. On yes it saves the
 * description with auto-building enabled, refreshes the project from disk if out of sync, and runs
 * a full build under a progress dialog. Nothing happens if auto-building is already on or the user
 * declines.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

final class ProjectAutoBuildRunnable implements Runnable {

	private final IProject project;

	private ProjectAutoBuildRunnable(IProject project) {
		this.project = project;
	}

	public void run() {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		if (!workspace.isAutoBuilding()) {
			boolean needBuild = MessageDialog.openQuestion(UMLPlugin.getShell(), MessageBundle
					.getString(987), MessageBundle.getString(988));
			if (needBuild) {
				IWorkspaceDescription description = workspace.getDescription();
				// The description is a copy, so the change takes effect only through
				// setDescription below.
				description.setAutoBuilding(true);
				ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin.getShell());
				try {
					// Opened before the work so its monitor can show refresh and build progress;
					// closed in finally even when a step fails.
					dialog.open();
					workspace.setDescription(description);
					if (!project.isSynchronized(IResource.DEPTH_INFINITE)) {
						project.refreshLocal(IResource.DEPTH_INFINITE, dialog.getProgressMonitor());
					}
					project.build(IncrementalProjectBuilder.FULL_BUILD, dialog
							.getProgressMonitor());
				} catch (CoreException e) {
					// Failures are logged, not shown to the user.
					TraceLog.log(e);
				} finally {
					dialog.close();
				}
			}
		}
	}
}
