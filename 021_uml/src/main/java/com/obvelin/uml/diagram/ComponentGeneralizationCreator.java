/*
 * Creator policy that builds a fresh component generalization edit model from the default factory,
 * ignoring the hint, and flags it as created before returning it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class ComponentGeneralizationCreator extends EditModelFilterPolicy {
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel hint) {
		ComponentGeneralizationEditModel generalization = 
			EditmodelFactory.defaultFactory.createComponentGeneralizationEditModel();
		generalization.setCreated(true);
		return generalization;
	}
}
