/*
 * Returns a newly created collaboration message edit model for every request, ignoring the edit
 * model passed in, and marks the new model dirty before returning it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class CollaborationMessageModelProvider extends ModelFilter {

	@Override
	public GraphicalEditModel map(GraphicalEditModel editModel) {
		CollaborationMessageEditModel messageEditModel = EditmodelFactory.defaultFactory
				.createCollaborationMessageEditModel();
		messageEditModel.setDirty(true);
		return messageEditModel;
	}

}
