/*
 * Returns a new element edit model from the default factory for every call and ignores the parent
 * passed in.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class GraphicalEditModelCreator extends EditModelCreator3 {
	public GraphicalEditModel createEditModel(GraphicalEditModel parent) {
		return EditmodelFactory.defaultFactory.createElementEditModel();
	}
}
