package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Creation policy of the fork/join tool of the state and activity diagram palettes.
 */
public class StateActivityFactory extends AbstractCreationPolicy {

	@Override
	public GraphicalEditModel map(GraphicalEditModel model) {
		return EditmodelFactory.defaultFactory.createForkJoinEditModel();
	}
}
