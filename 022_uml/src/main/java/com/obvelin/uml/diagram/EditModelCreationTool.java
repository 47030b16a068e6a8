package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import org.eclipse.gef.requests.SimpleFactory;

/**
 * Creates GeneralizationConnectionPolicy instances through a SimpleFactory, with a generalization edit model as
 * template.
 */
public class EditModelCreationTool extends WireConnectionTool {

	public EditModelCreationTool(CreationModel model) {
		setOwner(model);
		setWireModel(EditmodelFactory.defaultFactory.createGeneralizationEditModel());
		setFactory(new SimpleFactory(GeneralizationConnectionPolicy.class));
	}
}
