package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Creation policy that creates a new edit model from the default factory.
 */
public class ClassModelCreator extends AbstractCreationPolicy {

	/**
	 * Returns a new edit model.
	 */
	@Override
	public GraphicalEditModel map(GraphicalEditModel parent) {
		// The parent is not used; each call returns a new activity instance edit model.
		return EditmodelFactory.defaultFactory.createActivityInstanceEditModel();
	}
	
}
