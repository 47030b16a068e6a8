package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.DeploymentDiagramWizardPage;
import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * 
 * Wizard class for deployment diagrams
 */
public class DeploymentDiagramNewWizard extends Wizard implements INewWizard {

	/**
	 * Stays null until addPages runs.
	 */
	private DeploymentDiagramWizardPage page = null;
	private IWorkbench workbench;
	private IStructuredSelection selection;

	/**
	 * Add a wizard page to this wizard
	 *
	 */
	public void addPages () {
		// Uses the values stored by init, so init must be called before addPages.
		page = new DeploymentDiagramWizardPage( workbench, selection );
		addPage( page );
	}

	/**
	 * Initialize the wizard
	 *
	 * @param workbench a workbench instance
	 * @param selection the current selection
	 */
	public void init (IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;

		setWindowTitle( Messages.getMessage( 920 ) );
	}

	/**
	 * This method is called when the user clicks the Finish button
	 *
	 * @return true, if the operation completed successfully
	 */
	public boolean performFinish () {
		// Depends on addPages having run. With no page this throws NullPointerException.
		return page.finish();
	}
}
