/*
 * Builds a new class edit model holding three compartments, all rendered by
 * GraphicalModelComparator.INSTANCE.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class ThreeCompartmentClassCreator extends AbstractCreationPolicy {

	/**
	 * Ignores source; every call yields a new class model whose three compartments share one
	 * renderer instance.
	 */
	@Override
	public GraphicalEditModel map(GraphicalEditModel source) {

		ClassEditModel result = EditmodelFactory.defaultFactory.createClassEditModel();

		CompartmentEditModel c = EditmodelFactory.defaultFactory
				.createCompartmentEditModel();

		c.setRenderer(GraphicalModelComparator.INSTANCE);

		result.addChild(c);

		// c is reassigned only after its previous compartment has been passed to addChild.
		c = EditmodelFactory.defaultFactory.createCompartmentEditModel();

		c.setRenderer(GraphicalModelComparator.INSTANCE);

		result.addChild(c);

		c = EditmodelFactory.defaultFactory.createCompartmentEditModel();

		c.setRenderer(GraphicalModelComparator.INSTANCE);

		result.addChild(c);

		return result;
	}

}
