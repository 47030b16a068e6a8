/*
 * Model filter whose map ignores the element model passed in and returns a new
 * UseCaseGeneralizationEditModel from the default factory, already marked dirty.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;

public class UseCaseGeneralizationEditModelCreator extends ModelFilter {
	@Override
	public GraphicalEditModel map(GraphicalEditModel elementModel) {
		UseCaseGeneralizationEditModel editModel = EditmodelFactory.defaultFactory.createUseCaseGeneralizationEditModel();
		editModel.setDirty(true);	
		return editModel;
	}
}
