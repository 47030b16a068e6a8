/*
 * Workbench new-diagram wizard holding a single NewDiagramPage. The workbench calls init before
 * addPages, so the page gets the stored workbench and selection, and finishing the wizard returns
 * whatever the page's finish reports.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.NewDiagramPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * New UML diagram wizard.
 *
 */
public class UseCaseDiagramNewWizard extends Wizard implements INewWizard {
	/**
	 * Stays null until addPages runs, and performFinish depends on it having run.
	 */
	private NewDiagramPage page = null;
	private IStructuredSelection selection;
	private IWorkbench workbench;

	public void addPages() {
		page = new NewDiagramPage(workbench, selection);
		addPage(page);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.getString(926));
	}

	public boolean performFinish() {
		return page.finish();
	}
}
