/*
 * Runs a new-file wizard with one EmfComponentDiagramWizard page. init stores the workbench and
 * selection and sets the window title, addPages builds the page from them, and performFinish hands
 * file creation to that page.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.EmfComponentDiagramWizard;
import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class ComponentDiagramNewWizard extends Wizard implements INewWizard {
	private EmfComponentDiagramWizard page = null;
	private IWorkbench workbench;
	private IStructuredSelection selection;

	@Override
	public void addPages() {
		page = new EmfComponentDiagramWizard(workbench, selection);
		addPage(page);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.getMessage(918));
	}

	/**
	 * Returns the page's result, so the wizard closes only when createFileAndReveal returns true.
	 */
	public boolean performFinish() {
		return page.createFileAndReveal();
	}

}
