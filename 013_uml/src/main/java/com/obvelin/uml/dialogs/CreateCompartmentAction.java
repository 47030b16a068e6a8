/*
 * Toolbar action that creates a compartment model with a GEF create request placed at the host
 * part's location. It runs the resulting command on the viewer's command stack.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

class CreateCompartmentAction extends EditPartAction {

	CreateCompartmentAction(AbstractToolSet owner) {
		super();
		this.owner = owner;
	}

	public ImageDescriptor getImageDescriptor() {
		return Images.CREATE_COMPARTMENT;
	}

	public String getText() {
		return Messages.getString(1428);
	}

	public void execute() {
		CreateRequest request = new CreateRequest();
		// SimpleFactory creates a new CompartmentEditModel instance each time the request asks it
		// for an object.
		SimpleFactory factory = new SimpleFactory(CompartmentEditModel.class);
		request.setFactory(factory);
		request.setLocation(getCreationLocation());
		// The container for the new compartment is the owning tool set's edit model.
		Command command = new NodeCreateCommand(request, owner.editModel);
		this.executeCommand(command);
	}

	final AbstractToolSet owner;

}
