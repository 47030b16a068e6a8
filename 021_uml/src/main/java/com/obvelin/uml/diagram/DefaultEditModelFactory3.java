/*
 * Edit-model creator whose create ignores the model passed in and returns the default factory's
 * default edit model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class DefaultEditModelFactory3 extends EditModelCreator3 {


	public GraphicalEditModel create(GraphicalEditModel e) {
		return EditmodelFactory.defaultFactory.createDefaultEditModel();
	}

}
