/*
 * Supplies a new transition edit model from the default factory whenever a container is mapped.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;

public class TransitionCreationFactory extends ModelFilter {

	@Override
	public GraphicalEditModel map(GraphicalEditModel container) {
		TransitionEditModel transModel = EditmodelFactory.defaultFactory.createTransitionEditModel();
		// The container is ignored; each call returns a fresh model flagged as dirty.
		transModel.setDirty(true);
		return transModel;
	}

}
