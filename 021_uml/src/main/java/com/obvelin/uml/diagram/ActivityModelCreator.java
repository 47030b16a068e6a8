/*
 * Each call to createEditModel returns a new activity edit model from the shared default factory,
 * with no further setup.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class ActivityModelCreator extends EditModelCreator3 {
	public GraphicalEditModel createEditModel(GraphicalEditModel parent) {
		GraphicalEditModel result = EditmodelFactory.defaultFactory.createActivityEditModel();
		return result;
	}
}
