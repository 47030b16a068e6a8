package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Guide command for an edit model that is fixed when the command is built.
 */
public class SnapGuideCommand extends GuideCommand {
	private GraphicalEditModel model;

	public SnapGuideCommand(GraphicalEditModel model, boolean horizontal) {
		super(horizontal);
		this.model = model;
	}

	public GraphicalEditModel getModel() {
		return model;
	}
}
