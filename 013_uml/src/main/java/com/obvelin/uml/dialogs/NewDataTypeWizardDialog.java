package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;

/**
 * Ecore New EDatatype Wizard dialog.
 * 
 */
public class NewDataTypeWizardDialog extends WizardDialog {

	/**
	 * Create an New EDatatype Wizard dialog. 
	 * 
	 * @param parentShell the parent shell
	 * @param dataType the EDataType handed to the wizard
	 */
	public NewDataTypeWizardDialog(Shell parentShell, EDataType dataType, IProject project) {
		// The wizard is created and initialized before the dialog, because it must be handed to
		// the super constructor.
		super(parentShell, NewDataTypeWizardDialog.createWizard(dataType, project));
	}
	/**
	 * Create an New EDatatype Wizard dialog. 
	 * 
	 * @param parentShell the parent shell
	 * @param selection object to be selected when the dialog is opened
	 */
	public NewDataTypeWizardDialog(Shell parentShell, IStructuredSelection selection, IProject project) {
		super(parentShell, NewDataTypeWizardDialog.createWizard(selection, project));
	}

	/**
	 * Create an New EDatatype Wizard.
	 * 
	 * @param selection object to be selected when the dialog is opened
	 */
	protected static INewWizard createWizard(IStructuredSelection selection,
			IProject project) {
		NewDataTypeWizard newEClassWizard = new NewDataTypeWizard(project);
		newEClassWizard.init(UMLPlugin.getDefault().getWorkbench(), selection);
		return newEClassWizard;
	}

	/**
	 * Create an New EDatatype Wizard.
	 * 
	 * @param dataType the EDataType handed to the wizard
	 */
	protected static INewWizard createWizard(EDataType dataType, IProject project) {
		NewDataTypeWizard newEClassWizard = new NewDataTypeWizard(project);
		// Edit path: no selection is given, and the page starts from this EDataType.
		newEClassWizard.initWithEDataType(UMLPlugin.getDefault().getWorkbench(), dataType);
		return newEClassWizard;
	}

	/**
	 * Returns the newly created EDataType.
	 * 
	 * @return the newly created EDatatype 
	 */
	public EDataType getEDataType() {
		// The cast holds because both constructors install a NewDataTypeWizard. This returns the
		// given data type, or null in the selection path, until the wizard's work replaces it.
		return ((NewDataTypeWizard)getWizard()).getEDataType();
	}

}
