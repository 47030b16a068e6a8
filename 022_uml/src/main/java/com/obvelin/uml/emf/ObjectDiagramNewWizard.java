/*
 * Runs a one-page new-object-diagram wizard. init stores the workbench and selection and sets the
 * window title; addPages builds the ObjectDiagramWizard page from those fields; performFinish
 * returns that page's createFileAndReveal result. init has to run before addPages, or the page is
 * built with a null workbench and selection.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.ObjectDiagramWizard;
import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class ObjectDiagramNewWizard extends Wizard implements INewWizard {

	private IStructuredSelection selection;

	private ObjectDiagramWizard page = null;

	private IWorkbench workbench;

	@Override
	public void addPages() {
		page = new ObjectDiagramWizard(workbench, selection);
		addPage(page);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.getMessage(924));
	}

	public boolean performFinish() {
		return page.createFileAndReveal();
	}

}
