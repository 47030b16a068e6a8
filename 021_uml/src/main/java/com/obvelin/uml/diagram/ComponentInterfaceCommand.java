/*
 * An undoable command that puts the name field into a component interface model's option, keeping
 * the previous option in description so undo can put it back.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel;

public class ComponentInterfaceCommand extends AbstractGraphicalCommand {

	/**
	 * There is one shared instance, so model, name and description hold whatever was last set on
	 * it.
	 */
	public static final AbstractGraphicalCommand INSTANCE = new ComponentInterfaceCommand();
	
	
	@Override
	public void execute() {

		ComponentInterfaceEditModel semanticModel = (ComponentInterfaceEditModel) model;
		// The old option must be kept before it is overwritten, since undo restores it from
		// description.
		description = semanticModel.getOption();
		semanticModel.setOption(name);
		semanticModel.fireChanged();
	}

	
	@Override
	public void undo() {
	
		ComponentInterfaceEditModel semanticModel = (ComponentInterfaceEditModel) model;
		semanticModel.setOption(description);
		semanticModel.fireChanged();
	}

}
