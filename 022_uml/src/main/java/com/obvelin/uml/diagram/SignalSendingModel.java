package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Creation policy of the signal sending tool of the activity diagram palette.
 */
public class SignalSendingModel extends AbstractCreationPolicy {

	@Override
	public GraphicalEditModel map(GraphicalEditModel model) {
		return EditmodelFactory.defaultFactory.createSignalOutEditModel();
	}
}
