/*
 * Menu action that builds one chained GEF command adding each given classifier to the edit model
 * by its name path, executes it through the edit part, then calls updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;

class ChainClassifierCommandAction extends Action {
	final ClassifierEditPart editor;

	private final String commandLabel;

	private final EClassifier[] classifiers;

	ChainClassifierCommandAction(ClassifierEditPart editor, String label,
			String commandLabel, EClassifier[] classifiers) {
		super(label);
		this.editor = editor;
		this.commandLabel = commandLabel;
		this.classifiers = classifiers;
	}

	public void run() {
		Command cmd = new ChainClassifierCommand(this, commandLabel);
		for (int i = 0; i < classifiers.length; i++) {
			AddModelOperation operation = new AddModelOperation(editor
					.getEditModel(), DiagramResourceHelper
					.getNamePath(classifiers[i]));
			// chain returns a new combined command rather than changing cmd, so the result must be
			// reassigned; an empty array leaves only the labelled head.
			cmd = cmd.chain(operation);
		}
		editor.execute(cmd);
		editor.updateState();
	}

}
