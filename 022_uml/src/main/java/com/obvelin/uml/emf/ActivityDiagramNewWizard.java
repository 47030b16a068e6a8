/*
 * A one-page wizard that creates an activity diagram file. The workbench calls init first, which
 * stores the workbench and selection and sets the window title; addPages then builds the page from
 * those values. performFinish returns whatever the page's file creation returns, and a false
 * result keeps the wizard open.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.NewActivityDiagramWizard;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * The EMF type New Activity Diagram Wizard Class.
 */
public class ActivityDiagramNewWizard extends Wizard implements INewWizard {

	private NewActivityDiagramWizard page = null;
	private IWorkbench workbench;
	private IStructuredSelection selection;

	/**
	 * Constructor.
	 */
	public ActivityDiagramNewWizard() {
		super();
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	@Override
	public void addPages() {
		// The page receives the workbench and selection stored by init. If init has not run, it
		// gets nulls.
		page = new NewActivityDiagramWizard(workbench, selection);
		addPage(page);
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.getMessage(916));
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		return page.createFileAndReveal();
	}
}
