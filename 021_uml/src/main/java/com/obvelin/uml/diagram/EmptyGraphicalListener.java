/*
 * A GraphicalModelListener whose two callbacks do nothing, so it can fill any place that needs a
 * listener.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class EmptyGraphicalListener implements GraphicalModelListener {

	public void updateRelations(GraphicalEditModel parent, GraphicalEditModel from, GraphicalEditModel to) {
		
	}

	public void removeModel(GraphicalEditModel model) {
		
	}

}
