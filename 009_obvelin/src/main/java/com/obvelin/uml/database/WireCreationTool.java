package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import org.eclipse.gef.requests.SimpleFactory;

/**
 * Tool that draws a wire from a creation handle.
 */
public class WireCreationTool extends BaseWireCreationTool {
	public WireCreationTool(WireCreationPart paramWireCreationPart) {
		setSourceHandle(paramWireCreationPart);
		// A new wire model is created for each tool instance.
		setWireModel(EditmodelFactory.defaultFactory.createWireModel());
		// SimpleFactory creates ConnectionModel instances by reflection, so ConnectionModel needs
		// a public no-argument constructor.
		setFactory(new SimpleFactory(ConnectionModel.class));
	}
}
