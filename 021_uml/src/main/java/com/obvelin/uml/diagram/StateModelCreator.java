/*
 * Each call returns a new state edit model from the default factory, with a fresh content edit
 * model already attached as its content.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;

public class StateModelCreator extends EditModelCreator3 {
	public GraphicalEditModel createEditModel(GraphicalEditModel parent) {
		StateEditModel result = EditmodelFactory.defaultFactory.createStateEditModel();
		result.setContent(EditmodelFactory.defaultFactory.createContentEditModel());
		return result;
	}
}
