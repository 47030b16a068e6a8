/*
 * Menu action that creates a relation for every reference it was given. It chains the commands
 * together so they all go through a single executeCommand call.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;

class ReferenceCreateAllAction extends Action {
	final ClassifierEditPart editor;

	private final String label;
	private final EReference[] references;
	private final Rectangle bounds;

	ReferenceCreateAllAction(ClassifierEditPart ep, String text,
			String commandName, EReference[] refs, Rectangle rectangle) {
		super(text);
		editor = ep;
		label = commandName;
		references = refs;
		bounds = rectangle;
	}

	@Override
	public void run() {
		// The head command only carries the label. In GEF, chain returns a new command holding the
		// earlier ones, so the result must be reassigned each time; three references give the head
		// plus three AddRelationCommands. A reference whose name is null is passed on unchanged.
		Command command = new CreateAllReferencesCommand(this, label);
		for (int i = 0; i < references.length; i++) {
			command = command.chain(new AddRelationCommand(editor
					.getClassifierPart(), references[i].getName(), bounds));
		}
		editor.executeCommand(command);
		editor.updateState();
	}
}
