/*
 * Creation policy whose map ignores the parent and returns a new end edit model from the default
 * edit-model factory.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class EditModelCreator2 extends AbstractCreationPolicy {
	@Override
	public GraphicalEditModel map(GraphicalEditModel parent) {
		GraphicalEditModel eClassObj = null;
		EditmodelFactory factory = EditmodelFactory.defaultFactory;
		eClassObj = factory.createEndEditModel();
		return eClassObj;
	}
}
