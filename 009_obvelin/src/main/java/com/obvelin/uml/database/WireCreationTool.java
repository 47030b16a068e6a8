package com.obvelin.uml.database;

import com.obvelin.uml.diagram.DatabaseAssociationFactory;
import com.obvelin.uml.diagram.WireConnectionTool;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import org.eclipse.gef.requests.SimpleFactory;

/**
 * Tool that draws a wire from a creation handle.
 */
public class WireCreationTool extends WireConnectionTool {
	public WireCreationTool(WireCreationPart paramWireCreationPart) {
		setOwner(paramWireCreationPart);
		// A new wire model is created for each tool instance.
		setWireModel(EditmodelFactory.defaultFactory.createWireEditModel());
		// SimpleFactory creates DatabaseAssociationFactory instances by reflection, so
		// DatabaseAssociationFactory needs a public no-argument constructor.
		setFactory(new SimpleFactory(DatabaseAssociationFactory.class));
	}
}
