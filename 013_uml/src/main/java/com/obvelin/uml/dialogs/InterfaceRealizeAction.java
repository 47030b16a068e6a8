/*
 * Menu action that creates a WireCreateCommand labelled with its message text and initializes it
 * from the owner's interface model. It executes the command through the owner and then resets the
 * owner.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.WireCreateCommand;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class InterfaceRealizeAction extends Action {
	final InterfaceEditPart2 owner;

	InterfaceRealizeAction(InterfaceEditPart2 part, String text,
			ImageDescriptor image) {
		super(text, image);
		owner = part;
	}

	/**
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		WireCreateCommand command = new WireCreateCommand(Messages
				.getString(1285));
		command.initialize((InterfaceEditModel) owner.getEditModel());
		owner.executeCommand(command);
		owner.reset();
	}
}
