/*
 * Turns a creation request into a new collaboration message model from the default edit-model
 * factory. The model is flagged as a creation message, and each call returns a fresh instance.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class CollaborationMessageCreationTool extends ModelFilter {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {

		// Create collaboration message.
		CollaborationMessageEditModel collaborationMsgModel = EditmodelFactory.defaultFactory
				.createCollaborationMessageEditModel();

		collaborationMsgModel.setCreation(true);

		return collaborationMsgModel;
	}

}
