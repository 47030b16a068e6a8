/*
 * Builds a new interface edit model that holds three compartment edit models as children, each
 * made by the default factory, and ignores the model passed to createModel.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;

public class InterfaceModelFactory
		extends EditModelCreator3 {
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		InterfaceEditModel interfaceModel = EditmodelFactory.defaultFactory.createInterfaceEditModel();
		// Each of the three addChild calls asks the factory for its own compartment model.
		interfaceModel.addChild(EditmodelFactory.defaultFactory.createCompartmentEditModel());
		interfaceModel.addChild(EditmodelFactory.defaultFactory.createCompartmentEditModel());
		interfaceModel.addChild(EditmodelFactory.defaultFactory.createCompartmentEditModel());
		return interfaceModel;
	}
}
