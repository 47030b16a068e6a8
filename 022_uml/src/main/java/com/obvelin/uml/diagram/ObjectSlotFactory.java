package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.FlowEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Creation factory of the object diagram's flow tool: ignores the source and returns a new flow
 * edit model marked dirty, as the association tool does.
 */
public class ObjectSlotFactory extends ModelFilter {

	@Override
	public GraphicalEditModel map(GraphicalEditModel source) {
		FlowEditModel model = EditmodelFactory.defaultFactory.createFlowEditModel();
		model.setDirty(true);
		return model;
	}

}
