/*
 * Wizard dialog that hosts one of three type-creation wizards (class, interface or enum), each
 * built from a selection, a project and a UML namespace. The constructor is private, so the static
 * factories are the only way to get an instance. The enclosing-type setters and getType cast the
 * hosted wizard to SelectionWizardBase and forward to it, and getType returns the type that wizard
 * created.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Namespace;

public class ClassCreationDialog extends WizardDialog {

	public static ClassCreationDialog createClassDialog(Shell parent,
			IStructuredSelection selection, IProject project,
			Namespace namespace) {
		return new ClassCreationDialog(parent, new NewClassWizard(selection,
				project, namespace));
	}

	public static ClassCreationDialog createInterfaceDialog(Shell parent,
			IStructuredSelection selection, IProject project,
			Namespace namespace) {
		return new ClassCreationDialog(parent, new NewInterfaceWizard(
				selection, project, namespace));
	}

	public static ClassCreationDialog createEnumDialog(Shell parent,
			IStructuredSelection selection, IProject project,
			Namespace namespace) {
		return new ClassCreationDialog(parent, new NewEnumWizard(selection,
				project, namespace));
	}

	private ClassCreationDialog(Shell parentShell, SelectionWizardBase newWizard) {
		super(parentShell, newWizard);
	}

	/**
	 * These setters reach the wizard's Java type page, which is only assigned in the wizard's
	 * addPages, so call them after the dialog has created its pages.
	 */
	public void setEnclosingTypeSelection(boolean enclosing,
			boolean canBeModified) {
		((SelectionWizardBase) getWizard()).setEnclosingTypeSelection(
				enclosing, canBeModified);
	}

	public void setEnclosingType(IType enclosingType,
			boolean canBeModified) {
		((SelectionWizardBase) getWizard()).setEnclosingType(
				enclosingType, canBeModified);
	}

	public IType getType() {
		return ((SelectionWizardBase) getWizard()).getType();
	}
}
