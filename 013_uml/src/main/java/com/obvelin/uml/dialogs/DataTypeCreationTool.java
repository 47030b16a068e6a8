/*
 * Palette entry for a data type node. execute builds a creation request whose factory produces
 * ComponentFactory objects and places it at the tool's creation location. It then executes a node
 * creation command on the owning palette factory's edit model.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

class DataTypeCreationTool extends EditPartAction {
	final ClassDiagramPaletteFactory owner;

	DataTypeCreationTool(ClassDiagramPaletteFactory this$0) {
		owner = this$0;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return Images.IMAGE_DATA_TYPE;
	}

	@Override
	public String getText() {
		return Messages.getMessage(1425);
	}

	@Override
	public void execute() {
		CreateRequest request = new CreateRequest();
		request.setFactory(new SimpleFactory(ComponentFactory.class));
		request.setLocation(getCreationLocation());
		executeCommand(new NodeCreateCommand(request, owner.editModel));
	}
}
