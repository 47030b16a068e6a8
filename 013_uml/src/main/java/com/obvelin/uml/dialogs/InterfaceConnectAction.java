/*
 * Menu action for interface connections that runs two steps as a single chained command. The first
 * is a RemoveElementCommand configured with the wire's source part as child and that part's parent
 * as owner. The second is a ConnectionModelCommand between the source and target models.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ConnectionModelCommand;
import com.obvelin.uml.diagram.RemoveElementCommand;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class InterfaceConnectAction extends Action {
	final InterfaceConnectionEditPart owner;

	InterfaceConnectAction(InterfaceConnectionEditPart part, String text,
			ImageDescriptor image) {
		super(text, image);
		owner = part;
	}

	/**
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		AbstractGraphicalPart part = owner.getWireEditPart();
		RemoveElementCommand command = new RemoveElementCommand();
		GraphicalEditPart source = (GraphicalEditPart) part.getSource();
		command.setChildPart(source);
		// The source's parent is cast to GraphicalEditPart, so the source must sit inside a
		// graphical parent.
		command.setOwnerPart((GraphicalEditPart) source.getParent());
		command
				.setLabel(Messages
						.getString(1284));
		ConnectionModelCommand linkCommand = new ConnectionModelCommand();
		linkCommand.setModels(source.getModel(), part
				.getTarget().getModel());
		// Chaining hands both steps to the owner as one command.
		owner.executeCommand(command.chain(linkCommand));
		owner.updateState();
	}
}
