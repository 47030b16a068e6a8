/*
 * Filter policy that ignores the model it is given and returns a new use-case association edit
 * model with its direction set to true.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel;

public class UseCaseAssociationTool extends EditModelFilterPolicy {
	public GraphicalEditModel convertModel(GraphicalEditModel model) {
		UseCaseAssociationEditModel edm = EditmodelFactory.defaultFactory.createUseCaseAssociationEditModel();
		edm.setDirection(true);
		return edm;
	}
}
