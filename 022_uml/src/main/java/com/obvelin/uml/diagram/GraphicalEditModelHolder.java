/*
 * Guide move command bound to one edit model given at construction; getEditModel returns it, and
 * the direction flag passes straight to GuideMoveCommand.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Supplies a fixed GraphicalEditModel to the move command.
 */
public class GraphicalEditModelHolder extends GuideMoveCommand {
	private GraphicalEditModel model;

	public GraphicalEditModelHolder(GraphicalEditModel model, boolean moveHorizontal) {
		super(moveHorizontal);
		this.model = model;
	}

	@Override
	public GraphicalEditModel getEditModel() {
		return model;
	}
}
