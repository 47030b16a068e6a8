/*
 * Produces a new, visible component-realize edit model from the default edit-model factory on
 * every call, whatever parent is passed.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ComponentRealizeEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class ComponentRealizeFactory extends EditModelFilterPolicy {
	public GraphicalEditModel createEditModel(GraphicalEditModel parent) {
		ComponentRealizeEditModel model = EditmodelFactory.defaultFactory
				.createComponentRealizeEditModel();
		model.setVisible(true);
		return model;
	}
}
