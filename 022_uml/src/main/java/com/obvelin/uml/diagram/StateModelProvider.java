/*
 * Creation mapping that ignores the owner and returns a new state edit model with one compartment
 * child already added, all made by the default factory.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;

public class StateModelProvider extends AbstractCreationPolicy {
	public StateModelProvider() {

	}

	@Override
	public GraphicalEditModel map(GraphicalEditModel ownerGraphicalEditModel) {
		StateEditModel callGraphicalEditModel = EditmodelFactory.defaultFactory.createStateEditModel();
		callGraphicalEditModel.addChild(EditmodelFactory.defaultFactory.createCompartmentEditModel());
		return callGraphicalEditModel;
	}
}
