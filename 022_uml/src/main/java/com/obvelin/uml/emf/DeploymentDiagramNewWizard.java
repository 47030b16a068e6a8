/*
 * Runs a new-file wizard with one NewDeploymentDiagramWizard page. The workbench calls init first,
 * storing the workbench and selection and setting the title. addPages then builds the page from
 * those two values, and performFinish returns the page's result.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.NewDeploymentDiagramWizard;
import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class DeploymentDiagramNewWizard extends Wizard implements INewWizard {
	/**
	 * Set by addPages; performFinish reads it, so finishing needs the page to exist.
	 */
	private NewDeploymentDiagramWizard page = null;

	private IWorkbench workbench;

	private IStructuredSelection selection;

	/**
	 * Create a new wizard
	 */
	public DeploymentDiagramNewWizard() {
	}

	/**
	 * Add the page to this wizard
	 */
	@Override
	public void addPages() {
		// Uses the values stored by init, which the INewWizard contract calls before pages are
		// added.
		page = new NewDeploymentDiagramWizard(workbench, selection);
		addPage(page);
	}

	/**
	 * Use the selection for the page
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.getMessage(920));
	}

	public boolean performFinish() {
		return page.createFileAndReveal();
	}

}
