package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class DefaultEditModelCreator2 extends AbstractCreationPolicy {

	@Override
	public GraphicalEditModel createEditModel(GraphicalEditModel model) {
		// The given model is ignored. A new default edit model always comes from the shared
		// factory.
		return EditmodelFactory.defaultFactory.createDefaultEditModel();
	}
}
