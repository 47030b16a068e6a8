/*
 * Supplies edit models by asking the default EditmodelFactory for a new graphical edit model on
 * each call.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class EditModelFactoryAdapter extends EditModelCreator3 {
	/**
	 * Creates an edit model from EditmodelFactory.
	 */
	public GraphicalEditModel createEditModel(GraphicalEditModel diagramEditModel) {
		return EditmodelFactory.defaultFactory.createGraphicalEditModel();
	}

}
