/*
 * Supplies a new graphical edit model from the default factory and ignores the model it is given.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class GraphicalEditModelProvider extends EditModelProvider {

	@Override
	public GraphicalEditModel provide(GraphicalEditModel ele) {
		return EditmodelFactory.defaultFactory.createGraphicalEditModel();
	}

}
