/*
 * Returns a new default edit model from the shared default factory and ignores the model passed
 * in.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class DefaultModelFactory2
		extends EditModelCreator3 {	
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		return EditmodelFactory.defaultFactory.createDefaultEditModel();
	}
}
