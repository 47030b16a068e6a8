/*
 * Model filter that maps any edit model to a new generalization edit model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class GeneralizationModelCreator extends ModelFilter {

	@Override
	public GraphicalEditModel map(GraphicalEditModel editModel) {

		// The input model is ignored. The new item is marked dirty so it counts as unsaved.
		ComponentGeneralizationEditModel item = EditmodelFactory.defaultFactory
				.createComponentGeneralizationEditModel();
		item.setDirty(true);
		return item;
	}
}
