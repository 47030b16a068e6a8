/*
 * Creation command that allows new node models only directly on a diagram, leaving every other
 * element to the inherited check.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;

import org.eclipse.gef.requests.CreateRequest;

public class NodeCreateCommand extends CreateElementCommand2{

	public NodeCreateCommand(CreateRequest request, GraphicalEditModel ownerModel) {
		super(request, ownerModel);
	}

	@Override
	public boolean canExecute() {
		// The model is created lazily so its kind can be tested, and kept for later calls.
		if (newModel == null) {
			newModel = createNewModel();
		}
		if (newModel instanceof NodeEditModel) {
			return parentModel instanceof DiagramEditModel;
		}
		return super.canExecute();
	}
}
