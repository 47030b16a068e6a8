/*
 * When run, chains a show command for every Dependency in the list, executes the chain through the
 * edit part and then calls updateState.
 */
package com.obvelin.uml.dialogs;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.uml2.uml.Dependency;

class DependencyListAction extends Action {

	final AbstractClassifierEditPart editor;

	private final String label;

	private final List dependencies;

	DependencyListAction(AbstractClassifierEditPart fire2,
			String newContent, String cmdLabel, List dependencies) {
		super(newContent);
		this.editor = fire2;
		this.label = cmdLabel;
		this.dependencies = dependencies;
	}

	public void run() {
		Command cmd = new DependencyListCommand(this,label);
		Rectangle bounds = editor.getFigure().getBounds().getCopy();
		for (Iterator it = dependencies.iterator(); it.hasNext();) {
			// Every element must be a Dependency, or the cast throws ClassCastException.
			Dependency d = (Dependency) it.next();
			cmd = cmd.chain(new ShowDependencyCommand(editor
					.getEditingDomain(), d, bounds));
			// Moves the shared rectangle 50 to the right after each dependency, with no element
			// skipped.
			bounds.translate(50, 0);
		}
		editor.executeCommand(cmd);
		editor.updateState();
	}

}
