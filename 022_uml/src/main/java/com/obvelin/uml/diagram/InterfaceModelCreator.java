package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;

/**
 * This class is module to create the interface Figure.
 */
public class InterfaceModelCreator extends AbstractCreationPolicy {

	/**
	 * Returns a new interface model with three compartments.
	 */
	@Override
	public GraphicalEditModel map(GraphicalEditModel parent) {
		// The parent is not used; the new interface model gets three empty compartments.
		InterfaceEditModel model = EditmodelFactory.defaultFactory.createInterfaceEditModel();
		// The three compartments are added in order and are indistinguishable when created.
		model.addChild(EditmodelFactory.defaultFactory.createCompartmentEditModel());
		model.addChild(EditmodelFactory.defaultFactory.createCompartmentEditModel());
		model.addChild(EditmodelFactory.defaultFactory.createCompartmentEditModel());
		return model;
	}
	
}
