package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class SharedGraphicalEditPolicy extends ToggleCommand {

	/**
	 * One instance is shared by all callers.
	 */
	public static final AbstractGraphicalCommand INSTANCE5 = new SharedGraphicalEditPolicy();

	@Override
	public void setModel(GraphicalEditModel model) {
		// The toggle works on the parent of the model passed in, not on that model.
		super.setModel(model.getParent());
	}

}
