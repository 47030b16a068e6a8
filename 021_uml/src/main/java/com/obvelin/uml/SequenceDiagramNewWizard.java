/*
 * New-diagram wizard for a sequence diagram. It keeps the workbench and selection from init,
 * builds its single page from them in addPages, and delegates finishing to that page's
 * createFileAndReveal.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class SequenceDiagramNewWizard extends Wizard implements INewWizard {
	private com.obvelin.uml.diagram.SequenceDiagramNewWizard newDiagramPage = null;
	private IWorkbench workbench;
	private IStructuredSelection selection;

	/**
	 * This relies on init having run first; otherwise the page is built with a null workbench and
	 * selection.
	 */
	public void addPages() {
		newDiagramPage = new com.obvelin.uml.diagram.SequenceDiagramNewWizard(workbench, selection);
		addPage(newDiagramPage);
	}

	public void init(IWorkbench aWorkbench, IStructuredSelection currentSelection) {
		this.workbench = aWorkbench;
		this.selection = currentSelection;
		setWindowTitle(Messages.getMessage(914));
	}

	public boolean performFinish() {
		return newDiagramPage.createFileAndReveal();
	}
}
