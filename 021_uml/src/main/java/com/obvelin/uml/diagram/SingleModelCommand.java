/*
 * Command that adds one model to a target model on execute; undo calls moveChildToFront on the
 * target rather than removing the child. Both model and target must be set before either runs.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class SingleModelCommand extends CommandBase {

	private GraphicalEditModel model;
	private GraphicalEditModel target;
		
	public SingleModelCommand() {}

	public SingleModelCommand(String label) {
		super(label);		
	}
	
	public void undo() {
		target.moveChildToFront(model);
	}
	
	public void execute() {
		target.addChild(model);
	}

	public GraphicalEditModel getTarget() {
		return target;
	}
	
	public void setTarget(GraphicalEditModel editModel) {
		target = editModel;
	}	
	
	public GraphicalEditModel getModel() {
		return model;
	}
	
	public void setModel(GraphicalEditModel model) {
		this.model = model;
	}
	
}
