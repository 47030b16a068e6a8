package com.obvelin.uml.dialogs;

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
		AbstractGraphicalPart part = owner.getConnectionPart();
		ConnectionCommand2 command = new ConnectionCommand2();
		GraphicalEditPart source = (GraphicalEditPart) part.getSource();
		command.setSource(source);
		// The command targets the source's parent rather than the link's target. The target model
		// is linked by the chained command, and both execute as one.
		command.setTarget((GraphicalEditPart) source.getParent());
		command
				.setLabel(Messages
						.getString(1284));
		ConnectionLinkCommand linkCommand = new ConnectionLinkCommand();
		linkCommand.link(source.getModel(), part
				.getTarget().getModel());
		owner.execute(command.chain(linkCommand));
		owner.updateState();
	}
}
