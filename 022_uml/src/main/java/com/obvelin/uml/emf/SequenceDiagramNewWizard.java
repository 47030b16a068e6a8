/*
 * Runs a one-page new-sequence-diagram wizard. init keeps the workbench and selection and sets the
 * window title; addPages builds the NewSequenceDiagramWizard page from them; performFinish returns
 * that page's createFileAndReveal result. init has to run before addPages, or the page gets null
 * values.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.NewSequenceDiagramWizard;
import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class SequenceDiagramNewWizard extends Wizard implements INewWizard {

	private IStructuredSelection selection;

	private NewSequenceDiagramWizard page = null;

	private IWorkbench workbench;

	@Override
	public void addPages() {
		page = new NewSequenceDiagramWizard(workbench, selection);
		addPage(page);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.getMessage(913));
	}

	public boolean performFinish() {
		return page.createFileAndReveal();
	}

}
