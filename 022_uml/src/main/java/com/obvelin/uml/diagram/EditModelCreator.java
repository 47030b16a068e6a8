/*
 * Creation policy whose map ignores the given model and always returns a fresh activity edit model
 * from the default factory.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class EditModelCreator extends AbstractCreationPolicy {

	@Override
	public GraphicalEditModel map(final GraphicalEditModel model) {
		return EditmodelFactory.defaultFactory.createActivityEditModel();
	}

}
