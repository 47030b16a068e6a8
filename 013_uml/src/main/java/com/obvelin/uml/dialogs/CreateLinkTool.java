/*
 * Sets up the shared wire creation tool for link handles: it keeps the handle, takes a new link
 * wire from the default factory, and makes requests create LinkModel objects.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import org.eclipse.gef.requests.SimpleFactory;

public class CreateLinkTool extends WireCreationTool {

	/**
	 * Constructor.
	 * 
	 * @param handle
	 *            the source handle.
	 */
	public CreateLinkTool(CreateLinkHandle handle) {
		this.setHandle(handle);
		setWireModel(EditmodelFactory.defaultFactory.createLinkWire());
		setFactory(new SimpleFactory(LinkModel.class));
	}

}
