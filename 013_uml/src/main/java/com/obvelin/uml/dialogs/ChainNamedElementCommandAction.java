/*
 * Menu action that chains, for each given object that is an ENamedElement, a
 * NamedElementCommandFactory built from its name and the shared bounds. It then executes the whole
 * chain through the edit part and calls updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;

/**
 * Chain generator
 */
class ChainNamedElementCommandAction extends Action {
	final ClassifierEditPart editor;

	private final String commandLabel;

	private final EObject[] objects;

	private final Rectangle bounds;

	ChainNamedElementCommandAction(ClassifierEditPart editor, String label,
			String commandLabel, EObject[] objects, Rectangle bounds) {
		super(label);
		this.editor = editor;
		this.commandLabel = commandLabel;
		this.objects = objects;
		this.bounds = bounds;
	}

	public void run() {
		Command cmd = new ChainNamedElementCommand(this, commandLabel);
		for (int i = 0; i < objects.length; i++) {
			EObject eObject = objects[i];
			// Objects that are not ENamedElement are skipped; if none qualify, only the labelled
			// head command is executed.
			if (eObject instanceof ENamedElement) {
				String name = ((ENamedElement) eObject).getName();
				cmd = cmd.chain(new NamedElementCommandFactory(
						editor.getEditModel(), name, bounds));
			}
		}
		editor.execute(cmd);
		editor.updateState();
	}
}
