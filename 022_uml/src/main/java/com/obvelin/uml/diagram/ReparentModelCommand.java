/*
 * Command that adds one model as a child of a container on execute and removes it on undo;
 * setContainer and setModel must be called before either runs.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class ReparentModelCommand extends CommandBase {

	private GraphicalEditModel model;
	private GraphicalEditModel container;

	public ReparentModelCommand() {
		super();
	}

	public ReparentModelCommand(String label) {
		super(label);
	}

	@Override
	public void undo() {
		// Undo calls removeChild on the same container.
		container.removeChild(model);
	}

	@Override
	public void execute() {
		container.addChild(model);
	}

	public GraphicalEditModel getContainer() {
		return container;
	}

	public void setContainer(GraphicalEditModel container) {
		this.container = container;
	}

	public GraphicalEditModel getModel() {
		return model;
	}

	public void setModel(GraphicalEditModel model) {
		this.model = model;
	}
}
