/*
 * Maps any old edit model to a new decision edit model from the default factory, ignoring the old
 * one.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class EditModelCreator3 extends AbstractCreationPolicy {

	@Override
	public GraphicalEditModel map(GraphicalEditModel oldEditModel) {
		return EditmodelFactory.defaultFactory.createDecisionEditModel();
	}
}
