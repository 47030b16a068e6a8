/*
 * Maps any graphical edit model to a new node edit model from the default factory, without reading
 * the one passed in.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class DefaultEditModelTool extends AbstractCreationPolicy {
	@Override
	public GraphicalEditModel map(GraphicalEditModel emodel) {
		GraphicalEditModel defaultModel = EditmodelFactory.defaultFactory
				.createNodeEditModel();
		return defaultModel;
	}
}
