/*
 * Edit model creator that ignores the given model and always returns a new default edit model from
 * the shared factory.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class DefaultEditModelFactory extends EditModelCreator3 {
	public GraphicalEditModel createEditModel(GraphicalEditModel model) {
		return EditmodelFactory.defaultFactory.createDefaultEditModel();
	}
}
