/*
 * Creator that ignores its argument and returns a new graphical edit model from EditmodelFactory's
 * default factory.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class EditModelCreator4 extends EditModelCreator3 {

	public GraphicalEditModel createEditModel(GraphicalEditModel element) {
		return EditmodelFactory.defaultFactory.createGraphicalEditModel();
	}
}
