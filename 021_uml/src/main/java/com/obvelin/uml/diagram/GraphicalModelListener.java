/*
 * Callback interface notified when a graphical edit model is removed and when relations that
 * involve it must be updated.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public interface GraphicalModelListener {
	public void updateRelations(GraphicalEditModel removedModel, GraphicalEditModel updatedModel, GraphicalEditModel originalModel);
	
	public void removeModel(GraphicalEditModel removedModel);
}
