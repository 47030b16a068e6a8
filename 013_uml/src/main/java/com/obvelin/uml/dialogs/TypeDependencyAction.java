/*
 * When run, chains a show-classifier command for each Java type, identified by the qualified name
 * UMLJavaBridge derives from it, executes the chain through the edit part and calls updateState.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.UMLJavaBridge;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.action.Action;

class TypeDependencyAction extends Action {
	final AbstractClassifierEditPart editor;
	private final IType[] types;
	private final String label;

	TypeDependencyAction(AbstractClassifierEditPart fire2,
			String newContent, String cmdLabel, IType[] types) {
		super(newContent);
		this.editor = fire2;
		this.label = cmdLabel;
		this.types = types;
	}

	public void run() {
		// With an empty types array, only this named command is executed.
		Command cmd = new TypeDependencyCommand(this,label);

		for (int i = 0; i < types.length; i++) {
			String dest = UMLJavaBridge.getQualifiedElementName((IJavaElement) types[i]);
			cmd = cmd.chain(new ShowClassifierCommand(
					editor.getEditingDomain(), dest));
		}
		editor.executeCommand(cmd);
		editor.updateState();
	}

}
