/*
 * Maps any graphical edit model to a new collaboration instance edit model from the default
 * factory and ignores the input model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class GraphicalEditModelCopier extends AbstractCreationPolicy {
	public GraphicalEditModelCopier() {
	}

	@Override
	public GraphicalEditModel map(GraphicalEditModel mappee) {
		return EditmodelFactory.defaultFactory.createCollaborationInstanceEditModel();
	}
}
