/*
 * When run, chains a show command for each dependency that DependencyNames.isSupported accepts for
 * the edit model's Java project, runs the whole chain through the edit part's executeCommand, then
 * calls updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.action.Action;
import org.eclipse.uml2.uml.Dependency;

class DependencyCreateAction extends Action {

	final AbstractClassifierEditPart editor;

	private final String label;

	private final Dependency[] dependencies;

	DependencyCreateAction(AbstractClassifierEditPart fire2,
			String newContent, String cmdLabel, Dependency[] dependencies) {
		super(newContent);
		this.editor = fire2;
		this.label = cmdLabel;
		this.dependencies = dependencies;
	}

	public void run() {
		// JavaCore wraps the edit model's project as a Java project for the support check.
		IJavaProject javaProject = JavaCore.create(editor
				.getEditModel().getProject());
		Command cmd = new DependencyCreateCommand(this,label);
		Rectangle bounds = editor.getFigure().getBounds().getCopy();
		for (int i = 0; i < dependencies.length; i++) {
			if (DependencyNames.isSupported(javaProject,
					dependencies[i])) {
				cmd = cmd.chain(new ShowDependencyCommand(editor
						.getEditingDomain(), dependencies[i], bounds));
				// Only accepted dependencies move the rectangle 50 to the right; skipped ones
				// leave it where it is.
				bounds.translate(50, 0);
			}
		}
		editor.executeCommand(cmd);
		editor.updateState();
	}

}
