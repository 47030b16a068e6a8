/*
 * Palette entry that creates a diagram node: execute builds a GEF CreateRequest whose
 * SimpleFactory uses DiagramFactory, places it at getCreationLocation, and runs a
 * NodeCreateCommand on the palette's edit model via executeCommand.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

class CreateDiagramEntry extends EditPartAction{
	CreateDiagramEntry(ClassDiagramPalette palette) { this.palette = palette;}
		
	@Override
	public ImageDescriptor getImageDescriptor() { return Images.DIAGRAM_ICON; }
	
	@Override
	public String getText() { return Messages.getString(1411); }
	
	final ClassDiagramPalette palette;
	
	@Override
	public void execute() {
		CreateRequest request = new CreateRequest();
		request.setFactory(new SimpleFactory(DiagramFactory.class));	
		request.setLocation(getCreationLocation());
		executeCommand(new NodeCreateCommand(request, palette.editModel));
	}
}
