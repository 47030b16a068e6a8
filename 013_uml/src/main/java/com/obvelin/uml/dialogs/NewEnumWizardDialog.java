package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;

/**
 * Ecore New EEnum Wizard dialog.
 * 
 */
public class NewEnumWizardDialog extends WizardDialog {

	/**
	 * Create an New EEnum Wizard dialog. 
	 * 
	 * @param parentShell the parent shell
	 * @param selection object to be selected when the dialog is opened
	 */
	public NewEnumWizardDialog(Shell parentShell, IStructuredSelection selection, IProject project) {
		// The wizard is created and initialized before the dialog, because it must be handed to
		// the super constructor.
		super(parentShell, NewEnumWizardDialog.createWizard(selection, project));
	}

	/**
	 * Create an New EEnum Wizard dialog. 
	 * 
	 * @param parentShell the parent shell
	 * @param eEnum the EEnum handed to the wizard
	 */
	public NewEnumWizardDialog(Shell parentShell, EEnum eEnum, IProject project) {
		super(parentShell, NewEnumWizardDialog.createWizard(eEnum, project));
	}

	/**
	 * Create an New EEnum Wizard.
	 * 
	 * @param selection object to be selected when the dialog is opened
	 */
	protected static INewWizard createWizard(IStructuredSelection selection,
			IProject project) {
		NewEnumWizard newEClassWizard = new NewEnumWizard(project);
		newEClassWizard.init(UMLPlugin.getDefault().getWorkbench(), selection);
		return newEClassWizard;
	}

	/**
	 * Create an New EEnum Wizard.
	 * 
	 * @param eEnum the EEnum handed to the wizard
	 */
	protected static INewWizard createWizard(EEnum eEnum, IProject project) {
		NewEnumWizard newEClassWizard = new NewEnumWizard(project);
		// Edit path: the wizard starts from this EEnum, which also becomes its selection.
		newEClassWizard.initWithEEnum(UMLPlugin.getDefault().getWorkbench(), eEnum);
		return newEClassWizard;
	}

	/**
	 * Returns the newly created EEnum.
	 * 
	 * @return the newly created EEnum 
	 */
	public EEnum getEEnum() {
		// The cast holds because both constructors install a NewEnumWizard. This returns the given
		// EEnum, or null in the selection path, until the wizard's work replaces it.
		return ((NewEnumWizard)getWizard()).getEEnum();
	}

}
