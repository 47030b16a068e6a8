/*
 * Opens a class diagram for the Java project behind one selected project node. execute builds
 * project options, resolves the workspace project of the selected edit part, and passes the first
 * source package root to the subclass's openDiagram. refresh enables the action only for exactly
 * one ProjectEditPart. execute relies on that when it casts element 0 of the selection. The ask
 * flag is copied into the options and is also readable through isAsk.
 */
package com.obvelin.uml.diagram.support;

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

public abstract class AbstractPackageDiagramAction extends
		ClassDiagramActionHandler {

	private final boolean ask;

	public AbstractPackageDiagramAction(IWorkbenchPage part, boolean ask) {
		super(part);
		this.ask = ask;
	}

	@Override
	protected void execute(IProgressMonitor monitor) {
		ClassDiagramOptions options = UMLDiagramUI.createProjectOptions();
		// Fixed visibility and navigation levels; markDirty and the description are set on the
		// same fresh options object before it is handed to openDiagram.
		options.setVisibilityLevel(4);
		options.setNavigationLevel(1);
		options.setAsk(ask);
		options.markDirty();
		options.setDescription("eDepend");
		// The cast holds only because refresh disabled the action for any other selection.
		IJavaProject javaProject = JavaCore.create(ProjectResources
				.getWorkspaceProject((ProjectEditPart) getStructuredSelection()
						.toArray()[0]));
		try {
			IPackageFragmentRoot[] roots = javaProject
					.getAllPackageFragmentRoots();
			// Only the first root of kind K_SOURCE is opened; with no source root the loop ends
			// and nothing opens, without any message.
			for (int j = 0; j < roots.length; j++) {
				// opens the diagram for the first source root
				if (roots[j].getKind() == IPackageFragmentRoot.K_SOURCE) {
					openDiagram(roots[j], options);
					break;
				}
			}
		} catch (JavaModelException e) {
			// The failure is only logged; the user sees no diagram and no dialog.
			ProjectsDiagramEditorPlugin.getInstance().logError(
					"Unable to list the package roots");
		}
	}

	public void refresh() {
		IStructuredSelection selection = getStructuredSelection();
		setEnabled(selection.size() == 1
				&& selection.toList().get(0) instanceof ProjectEditPart);
	}

	protected boolean isAsk() {
		return ask;
	}

}
