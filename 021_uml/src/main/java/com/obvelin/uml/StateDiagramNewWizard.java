/*
 * Wraps a single state diagram page in a workbench new-file wizard. init stores the workbench and
 * selection and sets the window title, addPages builds the page from those values, and finishing
 * hands file creation to that page.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard that creates a new state diagram through a single page.
 */

public class StateDiagramNewWizard extends Wizard implements INewWizard {

	private com.obvelin.uml.diagram.StateDiagramNewWizard newDiagramPage = null;
	private IWorkbench workbench;
	private IStructuredSelection selection;

	/**
	 * Must run after init, because the page is built from the stored workbench and selection.
	 */
	public void addPages() {
		newDiagramPage = new com.obvelin.uml.diagram.StateDiagramNewWizard(workbench, selection);
		addPage(newDiagramPage);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.getString(922));
	}

	/**
	 * The page's result decides whether the wizard finishes.
	 */
	public boolean performFinish() {
		return newDiagramPage.createFileAndReveal();
	}

}
