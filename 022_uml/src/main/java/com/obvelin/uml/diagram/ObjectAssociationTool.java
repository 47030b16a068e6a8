/*
 * Maps any source model to a new object association edit model from the default factory, already
 * marked dirty; the source argument is not read.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectAssociationEditModel;

public class ObjectAssociationTool extends ModelFilter {

	@Override
	public GraphicalEditModel map(GraphicalEditModel source) {
		ObjectAssociationEditModel model = EditmodelFactory.defaultFactory
				.createObjectAssociationEditModel();
		model.setDirty(true);
		return model;
	}

}
