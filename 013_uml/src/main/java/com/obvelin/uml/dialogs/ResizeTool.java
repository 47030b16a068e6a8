/*
 * Sets up the shared wire creation tool for resize handles: it keeps the handle, takes a resize
 * wire from the default factory, and creates ResizeModel objects.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import org.eclipse.gef.requests.SimpleFactory;

public class ResizeTool extends WireCreationTool {

	/**
	 * Constructor.
	 * 
	 * @param handle
	 *            the source handle.
	 */
	public ResizeTool(ResizeHandle3 handle) {
		this.setHandle(handle);
		setWireModel(EditmodelFactory.defaultFactory.createResizeWire());
		setFactory(new SimpleFactory(ResizeModel.class));
	}

}
