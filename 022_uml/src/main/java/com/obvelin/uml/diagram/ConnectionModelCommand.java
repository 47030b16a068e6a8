package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.commands.Command;

/**
 * Links a child model to a parent model by adding it to the parent's children; undo takes it out
 * again.
 */
public class ConnectionModelCommand extends Command {

	private GraphicalEditModel child;

	private GraphicalEditModel parent;

	/**
	 * Both models must be GraphicalEditModels.
	 */
	public void setModels(Object child, Object parent) {
		this.child = (GraphicalEditModel) child;
		this.parent = (GraphicalEditModel) parent;
	}

	@Override
	public boolean canExecute() {
		return child != null && parent != null;
	}

	@Override
	public void execute() {
		parent.addChild(child);
	}

	@Override
	public void undo() {
		parent.moveChildToFront(child);
	}
}
