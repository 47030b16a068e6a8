/*
 * Maps any source edit model to a new component-realization edit model from the default factory
 * and flags it dirty. The source model itself is not read.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ComponentRealizeEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * How to map a model to a ComponentRealize
 */
public class ComponentRealizeModelCreator extends ModelFilter {

	@Override
	public GraphicalEditModel map(GraphicalEditModel sourceEditModel) {
		ComponentRealizeEditModel cr = EditmodelFactory.defaultFactory
				.createComponentRealizeEditModel();
		cr.setDirty(true);
		return cr;
	}		
}
