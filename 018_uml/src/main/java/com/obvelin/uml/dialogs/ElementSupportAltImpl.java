package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProjectWizardFactory;
import com.obvelin.uml.diagram.StereotypeSchema;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

/**
 * The component dialogs of the standard edition. New, edit and copy all open the component
 * dialog; the flag is handed on as the dialog's read-only flag, which selects its title and
 * message.
 */
public class ElementSupportAltImpl implements ProjectWizardFactory {

	public StereotypeSchema createNewWizard(Shell shell, IProject project, boolean trace) {
		return new ComponentDialog(shell, project, trace);
	}

	public StereotypeSchema createEditWizard(Shell shell, IProject project, boolean trace) {
		return new ComponentDialog(shell, project, trace);
	}

	public StereotypeSchema createCopyWizard(Shell shell, IProject project, boolean trace) {
		return new ComponentDialog(shell, project, trace);
	}
}
