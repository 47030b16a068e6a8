package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;

/**
 * Ecore New Class Wizard dialog.
 * 
 */
public class NewClassWizardDialog extends WizardDialog {

	/**
	 * Create an New EClass Wizard dialog. 
	 * 
	 * @param parentShell the parent shell
	 * @param selection object to be selected when the dialog is opened
	 */
	public NewClassWizardDialog(Shell parentShell, IStructuredSelection selection, IProject project) {
		// The wizard is created and initialized before the dialog, because it must be handed to
		// the super constructor.
		super(parentShell, NewClassWizardDialog.createWizard(selection, project));
	}

	/**
	 * Create an New EClass Wizard dialog. 
	 * 
	 * @param parentShell the parent shell
	 * @param eClass the EClass handed to the wizard
	 */
	public NewClassWizardDialog(Shell parentShell, EClass eClass, IProject project) {
		super(parentShell, NewClassWizardDialog.createWizard(eClass, project));
	}

	/**
	 * Create an New EClass Wizard.
	 * 
	 * @param selection object to be selected when the dialog is opened
	 */
	protected static INewWizard createWizard(IStructuredSelection selection,
			IProject project) {
		NewClassWizard newEClassWizard = new NewClassWizard(project);
		newEClassWizard.init(UMLPlugin.getDefault().getWorkbench(), selection);
		return newEClassWizard;
	}

	/**
	 * Create an New EClass Wizard.
	 * 
	 * @param eClass the EClass handed to the wizard
	 */
	protected static INewWizard createWizard(EClass eClass, IProject project) {
		NewClassWizard newEClassWizard = new NewClassWizard(project);
		// Edit path: the wizard starts from this EClass, with its package as the selection.
		newEClassWizard.initWithEClass(UMLPlugin.getDefault().getWorkbench(), eClass);
		return newEClassWizard;
	}

	/**
	 * Returns the newly created EClass.
	 * 
	 * @return the newly created EClass 
	 */
	public EClass getEClass() {
		// The cast holds because both constructors install a NewClassWizard. In the edit path this
		// returns the given EClass until the wizard's work replaces it.
		return ((NewClassWizard)getWizard()).getEClass();
	}

}
