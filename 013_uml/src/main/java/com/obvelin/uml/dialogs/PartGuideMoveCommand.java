/*
 * Guide move command whose edit model is fetched from a schema figure on each call, and which
 * registers itself with that figure when it is constructed.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.SchemaFigure;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class PartGuideMoveCommand extends GuideMoveCommand {

	protected SchemaFigure owner;

	public PartGuideMoveCommand(SchemaFigure owner,
			boolean isHorizontal) {
		super(isHorizontal);
		this.owner = owner;
		owner.addCommand(this);
	}

	@Override
	protected GraphicalEditModel getEditModel() {
		return owner.getEditModel();
	}

}
