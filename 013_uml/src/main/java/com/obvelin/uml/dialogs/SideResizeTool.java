/*
 * Sets up the shared wire creation tool for side resize handles with the same resize wire and
 * ResizeModel factory that ResizeTool uses.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import org.eclipse.gef.requests.SimpleFactory;

public class SideResizeTool extends WireCreationTool {

	/**
	 * Constructor.
	 * 
	 * @param handle
	 *            the source handle.
	 */
	public SideResizeTool(SideResizeHandle handle) {
		this.setHandle(handle);
		setWireModel(EditmodelFactory.defaultFactory.createResizeWire());
		setFactory(new SimpleFactory(ResizeModel.class));
	}

}
