package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class DefaultEditModelCreator2 extends AbstractCreationPolicy {

	@Override
	public GraphicalEditModel map(GraphicalEditModel model) {
		// The given model is ignored. A new object instance edit model always comes from the
		// shared factory.
		return EditmodelFactory.defaultFactory.createObjectInstanceEditModel();
	}
}
