/*
 * Palette action whose perform executes a CreateElementCommand2 against the owning
 * PaletteToolFactory's edit model. The command gets a CreateRequest located at getLocation, and
 * its SimpleFactory makes instances of a class found by name.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

public final class CreateCgdToolFactory
        extends ActionItem {

	public final PaletteToolFactory toolFactory;

	public CreateCgdToolFactory(PaletteToolFactory toolFactory) {
		this.toolFactory = toolFactory;
	}

	public ImageDescriptor getImageDescriptor() {
		return DiagramImages.cgdToolImage;
	}

	public String getLabel() {
		return Messages.get(1427);
	}

	public void perform() {
		CreateRequest request = new CreateRequest();
		// the element class is resolved once and cached
		Class type = PaletteToolFactory.cgdClass;
		if (type == null) {
			try {
				type = Class.forName("com.obvelin.uml.obf.cgd");
			} catch (ClassNotFoundException e) {
				// On failure the unchecked error leaves PaletteToolFactory.cgdClass null, so a
				// later perform repeats the Class.forName lookup.
				throw new NoClassDefFoundError(e.getMessage());
			}
			PaletteToolFactory.cgdClass = type;
		}
		request.setFactory(new SimpleFactory(type));
		request.setLocation(getLocation());
		
		execute(new CreateElementCommand2(request, toolFactory.editModel));
	}

}
