/*
 * Sets up the shared wire creation tool for move handles: it keeps the handle, takes a new move
 * wire from the default factory, and creates MoveModel objects.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import org.eclipse.gef.requests.SimpleFactory;

/**
 * Move tool.
 * 
 */
public class MoveTool extends WireCreationTool {

	/**
	 * Constructor.
	 * 
	 * @param handle
	 *            the source handle.
	 */
	public MoveTool(MoveHandle2 handle) {
		this.setHandle(handle);
		setWireModel(EditmodelFactory.defaultFactory.createMoveWire());
		setFactory(new SimpleFactory(MoveModel.class));
	}

}
