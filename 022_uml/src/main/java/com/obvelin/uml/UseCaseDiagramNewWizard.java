/*
 * Wizard that builds one diagram page from the workbench and selection passed to init, and on
 * finish lets that page create and reveal the diagram file.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * A <code>Wizard</code> for making a new UseCase-Diagram file. Uses a <code>diagram.UseCaseDiagramNewWizard</code> page to create the diagram file.
 * 
 *
 * @see INewWizard
 */

public class UseCaseDiagramNewWizard extends Wizard implements INewWizard {

	private com.obvelin.uml.diagram.UseCaseDiagramNewWizard newDiagramPage = null;
	private IStructuredSelection selection;
	private IWorkbench workbench;

	public UseCaseDiagramNewWizard() {
	}

	@Override
	public void addPages() {
		newDiagramPage = new com.obvelin.uml.diagram.UseCaseDiagramNewWizard(workbench, selection);
		addPage(newDiagramPage);
	}

	/**
	 * The workbench calls init before addPages, so both fields are set by the time the page is
	 * constructed.
	 */
	public void init(IWorkbench aworkbench, IStructuredSelection selection) {
		workbench = aworkbench;
		this.selection = selection;
		setWindowTitle(Messages.getMessage(926));
	}

	public boolean performFinish() {
		// The page's result becomes the wizard's, and false keeps the wizard open.
		return newDiagramPage.createFileAndReveal();
	}
}
