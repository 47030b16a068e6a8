/*
 * Provides a workbench new-item wizard with one NewSequenceDiagramWizard page. The workbench calls
 * init to store the workbench and selection, then addPages builds the page from them, and
 * performFinish returns whatever the page's finish reports.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.NewSequenceDiagramWizard;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class SequenceDiagramNewWizard extends Wizard implements INewWizard {
	private NewSequenceDiagramWizard page;

	private IWorkbench workbench;

	private IStructuredSelection selection;

	public SequenceDiagramNewWizard() {
		page = null;
	}

	public void addPages() {
		// The page is built from the fields that init filled in, so init has to run first or the
		// page receives nulls.
		page = new NewSequenceDiagramWizard(workbench, selection);
		addPage(page);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.getString(913));
	}

	public boolean performFinish() {
		return page.finish();
	}
}
