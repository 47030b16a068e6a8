/*
 * Toolbar action that creates a node model at the host part's location. It builds a create request
 * and runs the command on the viewer's command stack.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

class CreateNodeAction extends EditPartAction {

	CreateNodeAction(AbstractToolSet owner) {
		super();
		this.owner = owner;
	}

	public ImageDescriptor getImageDescriptor() {
		return Images.CREATE_NODE;
	}

	public String getText() {
		return Messages.getString(1427);
	}

	public void execute() {
		CreateRequest request = new CreateRequest();
		// The factory creates a new NodeEditModel for the request.
		SimpleFactory factory = new SimpleFactory(NodeEditModel.class);
		request.setFactory(factory);
		request.setLocation(getCreationLocation());
		// The created node goes into the owning tool set's edit model, whatever part the action is
		// attached to.
		Command command = new NodeCreateCommand(request, owner.editModel);
		this.executeCommand(command);
	}

	final AbstractToolSet owner;

}
