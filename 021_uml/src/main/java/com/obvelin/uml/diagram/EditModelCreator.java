package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class EditModelCreator extends EditModelCreator3 {

	/**
	 * Creates a default edit model; the parent is not used.
	 */
	public GraphicalEditModel createEditModel(GraphicalEditModel parent) {
		// Each call returns a new model from the shared factory instance.
		return EditmodelFactory.defaultFactory.createGraphicalEditModel();
	}
}
