/*
 * Factory that ignores its argument and returns a new plain graphical edit model from the default
 * EditmodelFactory on every call.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class GraphicalEditModelFactory extends EditModelCreator3 {

	public GraphicalEditModel createEditModel(GraphicalEditModel schemaEditModel) {
		return EditmodelFactory.defaultFactory.createGraphicalEditModel();
	}
}
