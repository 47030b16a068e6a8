package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Creation factory of the profile diagram's generalization tool: ignores the input model and
 * returns a new generalization edit model marked dirty.
 */
public class CreatedEditModel extends ModelFilter {

	@Override
	public GraphicalEditModel map(GraphicalEditModel source) {
		GeneralizationEditModel editModel = EditmodelFactory.defaultFactory
				.createGeneralizationEditModel();
		editModel.setDirty(true);
		return editModel;
	}

}
