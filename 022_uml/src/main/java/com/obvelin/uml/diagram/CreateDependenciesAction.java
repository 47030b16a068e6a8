/*
 * Adds several dependencies to the diagram as one undoable step. run() starts from a NamedCommand
 * and chains one AddDependencyCommand per dependency, all sharing the dependency model. The
 * rectangle starts as a copy of the package figure's bounds and moves 50 pixels right after each
 * command is built. The chain then executes and reset() follows.
 */
package com.obvelin.uml.diagram;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.uml2.uml.Dependency;

public final class CreateDependenciesAction extends Action {

	private final List dependencies;
	private final String label;

	public final NamePolicy policy;

	public CreateDependenciesAction(NamePolicy policy, String text, String discription, List dependencies) {
		super(text);
		this.policy = policy;
		this.label = discription;
		this.dependencies = dependencies;
	}

	public void run() {
		Command command = new NamedCommand(this, label);
		Rectangle rect = policy.getPackageFigure().getBounds().getCopy();
		for (Iterator i = dependencies.iterator(); i.hasNext();) {
			Dependency d = (Dependency) i.next();
			command = command.chain(new AddDependencyCommand(policy.getDependencyModel(), d, rect));
			rect.translate(50, 0);
		}
		policy.executeCommand(command);
		policy.reset();
	}
}
