/*
 * Tool that draws association wires: each instance owns a new association edit model and creates
 * AssociationEditPolicy objects through a SimpleFactory.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import org.eclipse.gef.requests.SimpleFactory;

public class ElementCreationTool extends WireConnectionTool {

	public ElementCreationTool(ImageDragTrackerFactory factory) {
		setOwner(factory);
		setWireModel(EditmodelFactory.defaultFactory.createAssociationEditModel());
		setFactory(new SimpleFactory(AssociationEditPolicy.class));
	}

}
