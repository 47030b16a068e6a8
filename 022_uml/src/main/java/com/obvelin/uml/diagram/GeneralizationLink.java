package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel;

/**
 * Creation factory of the use-case diagram's association tool: ignores the input model and returns
 * a new use-case association edit model marked dirty.
 */
public class GeneralizationLink extends ModelFilter {

	@Override
	public GraphicalEditModel map(GraphicalEditModel source) {
		UseCaseAssociationEditModel editModel = EditmodelFactory.defaultFactory
				.createUseCaseAssociationEditModel();
		editModel.setDirty(true);
		return editModel;
	}

}
