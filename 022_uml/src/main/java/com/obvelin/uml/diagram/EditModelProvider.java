package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Ignores the given model and always returns a new sequence message edit model.
 */
public class EditModelProvider extends ModelFilter {
	public EditModelProvider() {

	}

	@Override
	public GraphicalEditModel createEditModel(GraphicalEditModel model) {
		return EditmodelFactory.defaultFactory.createSequenceMessageEditModel();
	}
}
