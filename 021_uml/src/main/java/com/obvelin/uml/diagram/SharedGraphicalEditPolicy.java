package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class SharedGraphicalEditPolicy extends ToggleCommand {

	/**
	 * One instance is shared by all callers.
	 */
	public static final AbstractGraphicalCommand INSTANCE5 = new SharedGraphicalEditPolicy();

	@Override
	public void setModel(GraphicalEditModel model) {
		// The toggle works on the shared model, not on the model passed in.
		super.setModel(model.getSharedModel());
	}

}
