/*
 * Ignores its input and returns a fresh collaboration message edit model from the default factory,
 * flagged as newly created.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class CollaborationMessageFactory extends EditModelFilterPolicy {

	public GraphicalEditModel convertModel(GraphicalEditModel input) {
		CollaborationMessageEditModel ea = EditmodelFactory.defaultFactory.createCollaborationMessageEditModel();
		ea.setNewlyCreated(true);
		return ea;
	}

}
