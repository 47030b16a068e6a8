/*
 * A filter policy whose conversion ignores the source model and returns a new, visible object-flow
 * model from the default factory.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectFlowEditModel;

public class ObjectFlowModelCreator extends EditModelFilterPolicy {

	@Override
	public GraphicalEditModel convertModel(GraphicalEditModel src) {
		ObjectFlowEditModel dst = EditmodelFactory.defaultFactory.createObjectFlowEditModel();
		dst.setVisible(true);
		return dst;
	}

}
