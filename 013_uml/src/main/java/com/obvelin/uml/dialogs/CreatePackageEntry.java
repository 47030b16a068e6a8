/*
 * Palette entry that creates a package node: execute builds a GEF CreateRequest whose
 * SimpleFactory yields PackageElement, places it at getCreationLocation, and runs a
 * NodeCreateCommand on the palette's edit model via executeCommand.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

class CreatePackageEntry extends EditPartAction{
	CreatePackageEntry(ClassDiagramPalette palette) { this.palette = palette;}
		
	@Override
	public ImageDescriptor getImageDescriptor() { return Images.PACKAGE_ICON; }
	
	@Override
	public String getText() { return Messages.getString(1409); }
	
	final ClassDiagramPalette palette;
	
	@Override
	public void execute() {
		CreateRequest request = new CreateRequest();
		request.setFactory(new SimpleFactory(PackageElement.class));	
		request.setLocation(getCreationLocation());
		executeCommand(new NodeCreateCommand(request, palette.editModel));
	}
}
