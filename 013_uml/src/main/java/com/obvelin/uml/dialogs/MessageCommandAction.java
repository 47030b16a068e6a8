/*
 * Menu action that asks the model access for a message command on the owner's edit part. It
 * executes the command only if one is returned, and updates the owner's state either way.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DiagramNameHelper;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class MessageCommandAction extends Action {
	final MessageEditPart owner;

	MessageCommandAction(MessageEditPart part, String text,
			ImageDescriptor image) {
		super(text, image);
		owner = part;
	}

	/**
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		Command command = DiagramNameHelper.getModelAccess()
				.createMessageCommand(owner.getEditPart());
		if (command != null)
			owner.execute(command);
		owner.updateState();
	}
}
