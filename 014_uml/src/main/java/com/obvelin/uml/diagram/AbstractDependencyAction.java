/*
 * Builds class-diagram options and generates one diagram from the Java project behind the selected
 * project node. refresh enables the action only when exactly one ProjectEditPart is selected, and
 * performAction relies on that when it casts the first selected element. The includeDependencies
 * flag is fixed at construction and becomes the options' interactive setting. Only the project's
 * first source package root is diagrammed.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorPlugin;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;

public abstract class AbstractDependencyAction extends ClassDiagramActionHandler {

	/** Whether the dependencies are included in the diagram. */
	private final boolean includeDependencies;

	public AbstractDependencyAction(IWorkbenchPage page, boolean includeDependencies) {
		super(page);
		this.includeDependencies = includeDependencies;
	}

	@Override
	public void performAction(IProgressMonitor monitor) {
		ClassDiagramOptions options = UMLDiagramUI.createProjectOptions();
		options.setVisibilityLevel(4);
		options.setNavigationLevel(1);
		options.setInteractive(this.includeDependencies);
		options.markDirty();
		// This is set after markDirty(), so markDirty() runs without the description.
		options.setDescription("eDepend");
		// Takes the first selected element without a type check, so it assumes the selection that
		// refresh checks for: exactly one ProjectEditPart.
		ProjectEditPart editPart = (ProjectEditPart) getStructuredSelection().toArray()[0];
		IJavaProject project = JavaCore.create(ProjectUtils.getWorkspaceProject(editPart));
		try {
			IPackageFragmentRoot[] roots = project.getAllPackageFragmentRoots();
			// The return stops the scan at the first K_SOURCE root. A project with no source root
			// generates nothing and logs nothing.
			for (int i = 0; i < roots.length; i++) {
				if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
					generateDiagram(roots[i], options);
					return;
				}
			}
		} catch (JavaModelException e) {
			// If the roots cannot be listed, the action logs a fixed message and ends without
			// generating a diagram.
			ProjectsDiagramEditorPlugin.getInstance().logError("Unable to list the package roots"); //$NON-NLS-1$
		}
	}

	public void refresh() {
		IStructuredSelection selection = getStructuredSelection();
		setEnabled(selection.size() == 1 && selection.toList().get(0) instanceof ProjectEditPart);
	}

	public boolean isIncludeDependencies() {
		return includeDependencies;
	}
}
