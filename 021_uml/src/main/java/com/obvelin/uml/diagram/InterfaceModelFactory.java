package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;

public class InterfaceModelFactory
		extends EditModelCreator3 {
	/**
	 * The argument is ignored. Each interface model starts with three compartment children, kept
	 * in the order they are added.
	 */
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		InterfaceEditModel interfaceModel = EditmodelFactory.eINSTANCE.createInterfaceEditModel();
		interfaceModel.addChild(EditmodelFactory.eINSTANCE.createCompartmentEditModel());
		interfaceModel.addChild(EditmodelFactory.eINSTANCE.createCompartmentEditModel());
		interfaceModel.addChild(EditmodelFactory.eINSTANCE.createCompartmentEditModel());
		return interfaceModel;
	}
}
