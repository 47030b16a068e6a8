/*
 * Maps any source model to a new, dirty IncludesEditModel from the default factory; the source
 * argument is not read.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.IncludesEditModel;

/**
 * Includes edit model creator.
 */
public class IncludesEditModelCreator extends ModelFilter {

	@Override
	public GraphicalEditModel map(GraphicalEditModel source) {
		IncludesEditModel model = EditmodelFactory.defaultFactory
				.createIncludesEditModel();
		model.setDirty(true);
		return model;
	}

}
