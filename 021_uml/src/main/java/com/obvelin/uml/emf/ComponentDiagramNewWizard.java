/*
 * Provides the new-component-diagram wizard, built from one ComponentCreationPage. init records
 * the workbench and selection and sets the window title, and addPages needs both to build the
 * page. performFinish reports the page's finish result, so it relies on addPages having replaced
 * the initial null creationPage.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.ComponentCreationPage;
import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class ComponentDiagramNewWizard extends Wizard implements INewWizard{
	
	private ComponentCreationPage creationPage= null;
	private IStructuredSelection selection;
	private IWorkbench workbench;

    public void addPages() {
		creationPage = new ComponentCreationPage(workbench, selection);
		addPage(creationPage);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
    	this.workbench = workbench;
    	this.selection = selection;
    	
    	setWindowTitle(Messages.getString (918));
    }

	public boolean performFinish() {
		return creationPage.finish ();
	}
}
