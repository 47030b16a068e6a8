/*
 * Creation policy whose map ignores the parent model and always returns a new use-case edit model
 * from the default edit-model factory.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class EditModelCreator4 extends AbstractCreationPolicy {

	@Override
	public GraphicalEditModel map(GraphicalEditModel parent) {
		return EditmodelFactory.defaultFactory.createUseCaseEditModel();
	}

}
