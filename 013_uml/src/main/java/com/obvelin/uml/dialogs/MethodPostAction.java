/*
 * After commit, finds the type again by its parameterized qualified name in the model's project.
 * It then locates the matching method by name and parameter signatures and applies the stored
 * annotation to it.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.UMLPlugin;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.MessageDialog;

public class MethodPostAction extends PostCommitAction {
	final MethodCommand owner;

	public MethodPostAction(MethodCommand owner, String annotation) {
		super(owner, annotation);
		this.owner = owner;
	}

	public void run() {
		try {
			IType type = UMLJavaBridge.findTypeByName(owner.model.getProject(), owner.model.getType().getFullyQualifiedParameterizedName());
			this.targetType = type;
			this.member = ElementLookup.findMethod(type, owner.model);
			apply();
		} catch (JavaModelException e) {
			// Lookup failures are shown in an error dialog and not rethrown.
			MessageDialog.openError(UMLPlugin.getShell(), Messages.getString(421), e.getMessage());
		}
	}
}
