/*
 * Undoable command that swaps a component interface's icon path for the command's label and
 * refreshes the model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel;

public class ComponentInterfaceEditCommand extends CollaborationCommand {
	public static final CollaborationCommand INSTANCE = new ComponentInterfaceEditCommand();

	public void execute() {
		ComponentInterfaceEditModel ci = (ComponentInterfaceEditModel)model;
		// The current path is kept in the inherited description field so undo can put it back;
		// INSTANCE is one shared object, so its model and label carry over between uses.
		description = ci.getIconPath();
		ci.setIconPath(label);
		ci.refresh();
	}

	public void undo() {
		ComponentInterfaceEditModel ci = (ComponentInterfaceEditModel)model;		
		ci.setIconPath(description);
		ci.refresh();
	}
}
