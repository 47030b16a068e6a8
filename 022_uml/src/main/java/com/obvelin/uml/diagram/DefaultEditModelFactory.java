/*
 * Maps any edit model to the component interface edit model made by the shared default factory;
 * the model passed in is never read.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class DefaultEditModelFactory extends AbstractCreationPolicy {

	@Override
	public GraphicalEditModel map(GraphicalEditModel model) {
		EditmodelFactory editModelFactory = EditmodelFactory.defaultFactory;
		return editModelFactory.createComponentInterfaceEditModel();
	}

}
