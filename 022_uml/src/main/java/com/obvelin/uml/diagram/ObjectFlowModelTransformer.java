/*
 * Ignores the source and always returns a new object-flow model from the default factory, marked
 * dirty.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectFlowEditModel;

public class ObjectFlowModelTransformer extends ModelFilter {

	@Override
	public GraphicalEditModel map(GraphicalEditModel source) {
		ObjectFlowEditModel target = EditmodelFactory.defaultFactory
				.createObjectFlowEditModel();
		target.setDirty(true);
		return target;
	}

}
