/*
 * A one-page wizard that creates a collaboration diagram file. init must run before addPages,
 * because the page is built from the workbench and selection that init stores; init also sets the
 * window title. performFinish returns the page's file creation result, and a false result keeps
 * the wizard open.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.NewCollaborationDiagramWizard;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * The EMF type New Collaboration Diagram Wizard Class.
 */
public class CollaborationDiagramNewWizard extends Wizard implements INewWizard {

	private NewCollaborationDiagramWizard page = null;
	private IWorkbench workbench;
	private IStructuredSelection selection;

	/**
	 * Constructor.
	 */
	public CollaborationDiagramNewWizard() {
		super();
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	@Override
	public void addPages() {
		// If init has not run before this point, the page receives a null workbench and selection.
		page = new NewCollaborationDiagramWizard(workbench, selection);
		addPage(page);
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.getMessage(912));
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		// The wizard closes only when the page reports that the file was created.
		return page.createFileAndReveal();
	}
}
