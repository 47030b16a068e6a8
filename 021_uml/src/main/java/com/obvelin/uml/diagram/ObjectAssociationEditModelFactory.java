/*
 * Filter policy whose convertModel ignores the model it is given and always returns a new object
 * association edit model from the shared factory, already set enabled.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectAssociationEditModel;

/**
 * A factory to create object association edit model
 */
public class ObjectAssociationEditModelFactory extends EditModelFilterPolicy {

	@Override
	public GraphicalEditModel convertModel(GraphicalEditModel original) {
		ObjectAssociationEditModel ewem = EditmodelFactory.defaultFactory.createObjectAssociationEditModel();
		ewem.setEnabled(true);
		return ewem;
	}
}
