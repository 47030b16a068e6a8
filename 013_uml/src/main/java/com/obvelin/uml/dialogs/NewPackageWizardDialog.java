package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;

/**
 * Ecore New Package Wizard dialog.
 * 
 */
public class NewPackageWizardDialog extends WizardDialog {

	/**
	 * Create an New EPackage Wizard dialog. 
	 * 
	 * @param parentShell the parent shell
	 * @param selection object to be selected when the dialog is opened
	 */
	public NewPackageWizardDialog(Shell parentShell, IStructuredSelection selection, IProject project) {
		// Only a selection-based constructor exists. The wizard is created first because it must
		// be handed to the super constructor.
		super(parentShell, NewPackageWizardDialog.createWizard(selection, project));
	}

	/**
	 * Create an New EPackage Wizard.
	 * 
	 * @param selection object to be selected when the dialog is opened
	 */
	protected static INewWizard createWizard(IStructuredSelection selection,
			IProject project) {
		NewPackageWizard newEClassWizard = new NewPackageWizard(project);
		newEClassWizard.init(UMLPlugin.getDefault().getWorkbench(), selection);
		return newEClassWizard;
	}

	/**
	 * Returns the newly created EPackage.
	 * 
	 * @return the newly created EPackage
	 */
	public EPackage getEPackage() {
		// The cast holds because the constructor installs a NewPackageWizard. Returns null until
		// the wizard's work has run.
		return ((NewPackageWizard)getWizard()).getEPackage();
	}

}
