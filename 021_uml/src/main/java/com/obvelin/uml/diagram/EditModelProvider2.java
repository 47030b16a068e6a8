/*
 * Ignores the given edit model and returns a fresh one from the default EditmodelFactory on every
 * conversion.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class EditModelProvider2 extends EditModelFilterPolicy {

	public GraphicalEditModel convertModel(GraphicalEditModel editModel) {
		return EditmodelFactory.defaultFactory.createEditModel();
	}

}
