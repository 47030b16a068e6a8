/*
 * Palette entry that creates a class node: execute builds a GEF CreateRequest whose SimpleFactory
 * yields ClassElement, places it at getCreationLocation, and runs a NodeCreateCommand on the
 * palette's edit model through executeCommand.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

class CreateClassEntry extends EditPartAction{
	CreateClassEntry(ClassDiagramPalette palette) { this.palette = palette;}
		
	@Override
	public ImageDescriptor getImageDescriptor() { return Images.CLASS_ICON; }
	
	@Override
	public String getText() { return Messages.getString(1410); }
	
	final ClassDiagramPalette palette;
	
	@Override
	public void execute() {
		CreateRequest request = new CreateRequest();
		request.setFactory(new SimpleFactory(ClassElement.class));	
		request.setLocation(getCreationLocation());
		executeCommand(new NodeCreateCommand(request, palette.editModel));
	}
}
