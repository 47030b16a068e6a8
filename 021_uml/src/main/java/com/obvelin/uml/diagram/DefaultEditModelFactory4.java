/*
 * Returns a new graphical edit model from the default factory; the source model passed in is not
 * used.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class DefaultEditModelFactory4 extends EditModelCreator3 {

	public GraphicalEditModel createModel(GraphicalEditModel sourceModel) {
		return EditmodelFactory.defaultFactory.createGraphicalEditModel();
	}
}
