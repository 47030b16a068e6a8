/*
 * Builds one Java project through ProjectBuildOperation. buildProject is the interactive path: a
 * license check, then the option wizard, then buildProjects with the wizard's checked units and
 * flags. ProjectBuildRunnable calls buildProjects directly, once per project.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.LicenseManager;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardDialog;

public class ProjectBuilder {
	protected IProject project;

	public ProjectBuilder(IProject project) {
		this.project = project;
	}

	public boolean buildProject(IProgressMonitor monitor) {
		// A failed license check returns false before any dialog opens.
		if (!LicenseManager.checkProjectLicense(DiagramKind.instance, project, true)) {
			return false;
		}
		
		ProjectBuildWizard wizard = new ProjectBuildWizard(project);
		WizardDialog dialog = new WizardDialog(UMLPlugin.getActiveShell(), wizard);
		if (dialog.open() == WizardDialog.CANCEL) {
			return false;
		}
		return buildProjects(wizard.getCheckedItems(), true, wizard.getBuildFlags(project), monitor);
	}

	public boolean buildProjects(List units, boolean mingleA, int buildFlags, IProgressMonitor monitor) {
		ProjectBuildOperation operation = new ProjectBuildOperation();
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		IWorkspaceDescription desc = ws.getDescription();
		boolean autobuild = desc.isAutoBuilding();
		try {
			// Workspace auto-building is switched off for the operation; the finally block
			// switches it back on only if it was on, even after an early return or an error.
			if (autobuild) {
				desc.setAutoBuilding(false);
				ws.setDescription(desc);
			}
			IJavaProject javaProject = JavaCore.create(project);
			// A project that is not a Java project, or no longer exists, returns false without
			// building.
			if (javaProject == null || !javaProject.exists()) {
				return false;
			}
			operation.reverseProjectWithFlags(javaProject, units, mingleA, buildFlags, monitor); 
		} catch (CoreException ex) {
			// The error is shown and logged, and the method returns false.
			MessageDialog.openError(UMLPlugin.getActiveShell(), Messages.getString(421), ex.getMessage());
			TraceLog.log(ex);
			return false;
		} finally {
			if (autobuild) {
				desc.setAutoBuilding(true);
				try {
				    ws.setDescription(desc);
				} catch (CoreException ex) {
				    // A failure to restore the setting is only printed and does not change the
				    // result.
				    ex.printStackTrace();
				}
			}
		}
		return true;
	}

}
