/*
 * Turns a selected dependency connection between two project shapes into a class diagram. It
 * builds diagram options from the source and target projects, finds the first source folder of the
 * source project, and hands that folder to a background job. The job runs the subclass's runnable
 * and then opens the diagram. refresh enables the action only when exactly one dependency is
 * selected and its source project exists and is not a binary project. execute runs inside the
 * parent's doRun, so reverse engineering stays switched off for its whole span.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.project.projects.diagram.edit.parts.DependencyEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorPlugin;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.pde.internal.core.WorkspaceModelManager;
import org.eclipse.ui.IWorkbenchPage;

public abstract class AbstractDependencyDiagramAction extends
		ClassDiagramActionHandler {

	public AbstractDependencyDiagramAction(IWorkbenchPage page) {
		super(page);
	}

	@Override
	protected void execute(IProgressMonitor progressMonitor) {
		// Fresh options are created on each run, and the visibility, navigation and collapse
		// settings are fixed before the dependency pair and target name are layered on.
		final ClassDiagramOptions options = UMLDiagramUI.createProjectOptions();
		options.setVisibilityLevel(4);
		options.setNavigationLevel(1);
		options.setCollapsed(false);
		options.markDirty();
		// 设置样式
		options.setDescription("eDepend");

		// Relies on refresh having already confirmed that a single DependencyEditPart is selected;
		// with any other selection the cast or the index fails.
		DependencyEditPart dependencyEditPart = (DependencyEditPart) getStructuredSelection()
				.toArray()[0];
		ProjectEditPart sourceEditPart = (ProjectEditPart) dependencyEditPart
				.getSource();
		ProjectEditPart targetEditPart = (ProjectEditPart) dependencyEditPart
				.getTarget();
		// Each end is resolved to the workspace project behind its shape and then wrapped as a
		// Java project for the JDT lookups below.
		IJavaProject sourceProject = (IJavaProject) JavaCore
				.create(ProjectResources
						.getWorkspaceProject(sourceEditPart));
		IJavaProject targetProject = (IJavaProject) JavaCore
				.create(ProjectResources
						.getWorkspaceProject(targetEditPart));
		DependencyDiagramSettings
				.apply(options, DependencyPairs.create(sourceProject,
						targetProject));
		DependencyDiagramSettings.applyTargetName(options, targetProject
						.getElementName());

		try {
			IPackageFragmentRoot[] fragmentRoots = sourceProject
					.getAllPackageFragmentRoots();

			for (int i = 0; i < fragmentRoots.length; i++) {
				// getAllPackageFragmentRoots also returns roots reached through the classpath, so
				// only source roots owned by the source project itself qualify.
				if (fragmentRoots[i].getKind() == IPackageFragmentRoot.K_SOURCE
						&& sourceProject.equals(fragmentRoots[i]
								.getJavaProject())) {
					IPackageFragmentRoot root = fragmentRoots[i];
					// The job runs asynchronously, so execute returns before the diagram opens.
					new DependencyComputeJob(this,
							"Computing dependencies", root, options)
							.schedule();
					// Only the first matching source root is used, and any later roots are
					// ignored.
					return;
				}
			}
		} catch (JavaModelException e2) {
			// If the roots cannot be listed, only a warning is logged and no job is scheduled.
			ProjectsDiagramEditorPlugin.getLogger().logWarning(
					"Unable to list the package roots");
		}
	}

	/**
	 * Supplies the work the job runs before the diagram opens, given the chosen source root and
	 * the prepared options.
	 */
	protected abstract IRunnableWithProgress createRunnable(
			IPackageFragmentRoot root, ClassDiagramOptions options);

	public void refresh() {
		IStructuredSelection selection = getStructuredSelection();
		if (selection.size() == 1) {
			Object[] selectedElements = selection.toList().toArray();
			Object selected = selectedElements[0];
			if (selected instanceof DependencyEditPart) {
				DependencyEditPart dependencyEditPart = (DependencyEditPart) selected;
				ProjectEditPart editPart = (ProjectEditPart) dependencyEditPart.getSource();
				final IProject project = ProjectResources
						.getWorkspaceProject(editPart);

				// A project that no longer exists, or is binary, disables the action; any other
				// selection, including several items, falls through to disabled.
				setEnabled(project.exists()
						&& !WorkspaceModelManager
								.isBinaryProject(project));
				return;
			}
		}
		setEnabled(false);
	}
}
