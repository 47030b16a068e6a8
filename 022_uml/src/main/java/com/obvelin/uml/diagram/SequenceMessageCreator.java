/*
 * Mapping that ignores its input model and returns a new sequence message edit model from the
 * default factory.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class SequenceMessageCreator extends ModelFilter {
	public SequenceMessageCreator() {

	}

	@Override
	public GraphicalEditModel map(GraphicalEditModel model) {
		return EditmodelFactory.defaultFactory.createSequenceMessageEditModel();
	}
}
