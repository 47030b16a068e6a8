/*
 * Workbench new-file wizard for use-case diagrams with a single UseCaseDiagramFileCreator page.
 * The workbench calls init first, which stores the workbench and selection and sets the title.
 * addPages then builds the page from them. performFinish delegates to the page, and the page's
 * result decides whether the wizard closes.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.UseCaseDiagramFileCreator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class UseCaseDiagramNewWizard extends Wizard implements INewWizard {
	/**
	 * Stays null until addPages runs, so performFinish depends on addPages having been called.
	 */
	private UseCaseDiagramFileCreator page = null;
	private IStructuredSelection selection;
	private IWorkbench workbench;

	public UseCaseDiagramNewWizard() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	@Override
	public void addPages() {
		page = new UseCaseDiagramFileCreator(workbench, selection);
		addPage(page);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 *      org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.getMessage(925));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		// Returns false when the page fails to create the file, which keeps the wizard open.
		return page.createFileAndReveal();
	}
}
