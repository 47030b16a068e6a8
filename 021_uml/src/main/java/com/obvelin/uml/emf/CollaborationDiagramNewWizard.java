/*
 * Provides the new-collaboration-diagram wizard, which has one CollaborationDiagramWizard page.
 * init stores the workbench and selection and sets the window title. addPages builds the page from
 * those stored values, so init has to run first. performFinish returns the page's finish result
 * and needs addPages to have run, since creationPage starts out null.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.CollaborationDiagramWizard;
import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class CollaborationDiagramNewWizard extends Wizard implements INewWizard {

	private CollaborationDiagramWizard creationPage = null;
	private IStructuredSelection selection;
	private IWorkbench workbench;

    public void addPages() {
		creationPage = new CollaborationDiagramWizard (workbench, selection);
		addPage(creationPage);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
    	this.workbench = workbench;
    	this.selection = selection;
    	setWindowTitle (Messages.getString (912));
    }

	public boolean performFinish() {
		return creationPage.finish ();
	}
}
