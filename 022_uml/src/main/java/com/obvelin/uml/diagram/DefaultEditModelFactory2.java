/*
 * Maps any edit model to the start edit model created by the default factory; the argument has no
 * effect on the result.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class DefaultEditModelFactory2	extends AbstractCreationPolicy {

	/**
	 * Factory method.
	 */
	@Override
	public GraphicalEditModel map(GraphicalEditModel model) {
		return EditmodelFactory.defaultFactory.createStartEditModel();
	}
}
