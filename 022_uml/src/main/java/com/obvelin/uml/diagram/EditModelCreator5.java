/*
 * Creation policy whose map ignores its argument and returns a fresh foreign key edit model from
 * the default EditmodelFactory.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class EditModelCreator5 extends AbstractCreationPolicy {

	public GraphicalEditModel map(GraphicalEditModel aParameter) {
		return EditmodelFactory.defaultFactory.createForeignKeyEditModel();
	}

}
