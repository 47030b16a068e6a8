/*
 * Creator whose createModel ignores the hint and returns a new schema edit model from the default
 * factory.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class SchemaModelCreator extends EditModelCreator3 {
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel hint) {
		return EditmodelFactory.defaultFactory.createSchemaEditModel();
	}
}
