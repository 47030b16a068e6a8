package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.commands.Command;

/**
 * Takes a child edit model out of its parent model (a column, key or index whose schema element
 * is gone, or the children of a collapsed element); undo puts it back at its place.
 */
public class CompoundCommandWrapper extends Command {

	private GraphicalEditModel parent;

	private GraphicalEditModel child;

	private int index = -1;

	public CompoundCommandWrapper() {
	}

	public CompoundCommandWrapper(GraphicalEditModel parent, GraphicalEditModel child) {
		this.parent = parent;
		this.child = child;
	}

	public void setParent(GraphicalEditModel parent) {
		this.parent = parent;
	}

	public void setChild(GraphicalEditModel child) {
		this.child = child;
	}

	@Override
	public void execute() {
		index = parent.getChildren().indexOf(child);
		parent.moveChildToFront(child);
	}

	@Override
	public void undo() {
		if (index >= 0) {
			parent.insertChild(child, index);
		}
	}
}
