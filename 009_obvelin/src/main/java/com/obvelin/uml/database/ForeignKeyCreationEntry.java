package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.uml.diagram.ActionItem;

import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * An entry for creating a new foreign key.
 */
class ForeignKeyCreationEntry extends ActionItem {
	final DiagramPalette palette;

	/**
	 * Constructor ForeignKeyCreationEntry.
	 * 
	 * @param palette
	 */
	ForeignKeyCreationEntry(DiagramPalette palette) {
		super();
		this.palette = palette;
	}

	/**
	 * @see ActionItem#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(81));
	}

	/**
	 * @see ActionItem#getLabel()
	 */
	public String getLabel() {
		return Messages2.getString(539); 
	}

	/**
	 * Creates a new foreign wire at the entry's location.
	 */
	public void perform() {
		CreateRequest request = new CreateRequest();
		// SimpleFactory builds the object by reflection, so ForeignWire needs an accessible
		// no-argument constructor.
		request.setFactory(new SimpleFactory(ForeignWire.class));
		request.setLocation(getLocation());

		// The new element goes into the palette's diagram model at the entry's location, through
		// execute.
		execute(new CreateModelElementCommand(request, palette.diagramEditModel));
	}
}
