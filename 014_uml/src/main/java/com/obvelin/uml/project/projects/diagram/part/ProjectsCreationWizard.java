/*
 * Creates the wizard for a new Projects diagram on top of the GMF editor creation wizard. It adds
 * a ProjectsCreationWizardPage if the parent class created none.
 */
package com.obvelin.uml.project.projects.diagram.part;

import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.wizards.EditorCreationWizard;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class ProjectsCreationWizard extends EditorCreationWizard {

	@Override
	public void addPages() {
		super.addPages();
		// The inherited page is built only when super.addPages left it null, and it is added
		// either way.
		if (page == null) {
			page = new ProjectsCreationWizardPage(getWorkbench(), getSelection());
		}
		addPage(page);
	}

	@Override
	public void init(IWorkbench wb, IStructuredSelection selection) {
		super.init(wb, selection);
		setWindowTitle("New Projects Diagram");
		setDefaultPageImageDescriptor(ProjectsDiagramEditorPlugin
				.getBundledImageDescriptor("icons/wizban/NewProjectsWizard.gif")); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
	}
}
