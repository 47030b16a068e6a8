/*
 * Creation policy whose map ignores the given parent and returns what the default factory's
 * createInstanceEditModel yields.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class GraphicalEditModelCreator extends AbstractCreationPolicy {

	@Override
	public GraphicalEditModel map(GraphicalEditModel parent) {
		return EditmodelFactory.defaultFactory.createInstanceEditModel();
	}

}
