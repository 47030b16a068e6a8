package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Namespace;

/**
 * Wizard dialog that creates a Java class, interface or enumeration and its UML classifier in the
 * given namespace. Instances come only from the factory methods, so the wizard is always a
 * NewTypeWizard.
 */
public class ElementCreationWizard extends WizardDialog {

	public static ElementCreationWizard createClassWizard(Shell parent,
			IStructuredSelection selection, IProject project,
			Namespace namespace) {
		return new ElementCreationWizard(parent, new NewUmlClassWizard(
				selection, project, namespace));
	}

	public static ElementCreationWizard createInterfaceWizard(Shell parent,
			IStructuredSelection selection, IProject project,
			Namespace namespace) {
		return new ElementCreationWizard(parent, new NewUMLInterfaceWizard(
				selection, project, namespace));
	}

	public static ElementCreationWizard createEnumWizard(Shell parent,
			IStructuredSelection selection, IProject project,
			Namespace namespace) {
		return new ElementCreationWizard(parent, new NewEnumWizard(selection,
				project, namespace));
	}

	private ElementCreationWizard(Shell parentShell, NewTypeWizard newWizard) {
		super(parentShell, newWizard);
	}

	/**
	 * The wizard builds its type page in addPages, so call these after create().
	 */
	public void setEnclosingTypeSelection(boolean enclosing,
			boolean canBeModified) {
		((NewTypeWizard) getWizard()).setEnclosingTypeSelection(enclosing,
				canBeModified);
	}

	public void setEnclosingType(IType enclosingType, boolean canBeModified) {
		((NewTypeWizard) getWizard()).setEnclosingType(enclosingType,
				canBeModified);
	}

	public IType getType() {
		return ((NewTypeWizard) getWizard()).getCreatedType();
	}
}
