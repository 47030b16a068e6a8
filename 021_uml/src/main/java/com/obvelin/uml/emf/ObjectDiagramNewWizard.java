/*
 * Provides a workbench new-item wizard with one NewObjectDiagramWizard2 page. The workbench calls
 * init to store the workbench and selection, then addPages builds the page from them, and
 * performFinish returns whatever the page's finish reports.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.NewObjectDiagramWizard2;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class ObjectDiagramNewWizard extends Wizard implements INewWizard {
	private NewObjectDiagramWizard2 page;

	private IWorkbench workbench;

	private IStructuredSelection selection;

	public ObjectDiagramNewWizard() {
		page = null;
	}

	public void addPages() {
		// The page is built from the fields that init filled in, so init has to run first or the
		// page receives nulls.
		page = new NewObjectDiagramWizard2(workbench, selection);
		addPage(page);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.getString(924));
	}

	public boolean performFinish() {
		return page.finish();
	}
}
