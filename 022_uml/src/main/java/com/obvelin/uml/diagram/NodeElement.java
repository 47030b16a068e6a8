/*
 * Mapping filter that ignores its input and returns a new node association edit model from the
 * default factory on each call.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class NodeElement extends ModelFilter {
	@Override
	public GraphicalEditModel map(GraphicalEditModel editModel){
		return EditmodelFactory.defaultFactory.createNodeAssociationEditModel();
	}
}
