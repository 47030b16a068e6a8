/*
 * Guide move command for an edit model fixed at construction, unlike PartGuideMoveCommand, which
 * looks its model up through a figure on each call.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class DirectGuideMoveCommand extends GuideMoveCommand {
	private GraphicalEditModel editModel;

	public DirectGuideMoveCommand(GraphicalEditModel editModel,
			boolean isHorizontal) {
		super(isHorizontal);
		this.editModel = editModel;
	}

	@Override
	public GraphicalEditModel getEditModel() {
		return editModel;
	}
}
