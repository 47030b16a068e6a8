/*
 * Palette entry that creates a component node: execute builds a GEF CreateRequest whose
 * SimpleFactory uses ComponentFactory, places it at getCreationLocation, and runs a
 * NodeCreateCommand on the palette's edit model via executeCommand.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

class CreateComponentEntry extends EditPartAction{
	CreateComponentEntry(ClassDiagramPalette palette) { this.palette = palette;}
		
	@Override
	public ImageDescriptor getImageDescriptor() { return Images.COMPONENT_ICON; }
	
	@Override
	public String getText() { return Messages.getString(1412); }
	
	final ClassDiagramPalette palette;
	
	@Override
	public void execute() {
		CreateRequest request = new CreateRequest();
		request.setFactory(new SimpleFactory(ComponentFactory.class));	
		request.setLocation(getCreationLocation());
		executeCommand(new NodeCreateCommand(request, palette.editModel));
	}
}
