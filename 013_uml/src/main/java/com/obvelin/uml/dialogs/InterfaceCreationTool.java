/*
 * Palette entry for an interface node. execute creates a request whose factory makes ClassElement
 * objects and places it at the tool's creation location. It then runs a node creation command
 * against the owning palette factory's edit model.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

class InterfaceCreationTool extends EditPartAction {
	final ClassDiagramPaletteFactory owner;

	InterfaceCreationTool(ClassDiagramPaletteFactory this$0) {
		owner = this$0;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return Images.IMAGE_INTERFACE;
	}

	@Override
	public String getText() {
		return Messages.getMessage(1422);
	}

	@Override
	public void execute() {
		CreateRequest createRequest = new CreateRequest();
		createRequest.setFactory(new SimpleFactory(ClassElement.class));
		createRequest.setLocation(getCreationLocation());
		executeCommand(new NodeCreateCommand(createRequest, owner.editModel));
	}
}
