/*
 * Menu action that builds a ClassifierPositionCommand labelled with the action's message text and
 * points it at the owner's classifier model. It executes the command through the owner and then
 * resets the owner.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ClassifierPositionCommand;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class InterfaceAddAction extends Action {
	final InterfaceEditPart2 owner;

	InterfaceAddAction(InterfaceEditPart2 part, String text, ImageDescriptor image) {
		super(text, image);
		owner = part;
	}

	/**
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		ClassifierPositionCommand command = new ClassifierPositionCommand(Messages.getString(1286));
		command.setClassifierModel(owner.getEditModel());
		owner.executeCommand(command);
		owner.reset();
	}
}
