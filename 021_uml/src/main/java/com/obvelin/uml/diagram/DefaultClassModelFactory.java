/*
 * Builds a new class edit model holding three compartments, each made by the default
 * EditmodelFactory, given the BoldChainLink.DEFAULT extent and added one after another.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * The default Class model factory.
 * 
 * <code>DefaultClassModelFactory</code>
 */
public class DefaultClassModelFactory extends EditModelCreator3 {

	public DefaultClassModelFactory() {
	}

	/**
	 * Creates a class model with three compartments.
	 */
	public GraphicalEditModel createDefaultModel(GraphicalEditModel parent) {
		// Every call creates new model objects, so no compartment or class model is shared between
		// results.
		ClassEditModel eModel = EditmodelFactory.defaultFactory.createClassEditModel();
		CompartmentEditModel ownedCompartment = EditmodelFactory.defaultFactory.createCompartmentEditModel();
		ownedCompartment.setExtent(BoldChainLink.DEFAULT);
		eModel.addCompartment(ownedCompartment);

		CompartmentEditModel ownedOperations = EditmodelFactory.defaultFactory.createCompartmentEditModel();
		ownedOperations.setExtent(BoldChainLink.DEFAULT);
		eModel.addCompartment(ownedOperations);

		CompartmentEditModel compartmentEModel = EditmodelFactory.defaultFactory
				.createCompartmentEditModel();
		compartmentEModel.setExtent(BoldChainLink.DEFAULT);
		eModel.addCompartment(compartmentEModel);
		return eModel;
	}

}
