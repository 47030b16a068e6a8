/*
 * Maps any child edit model to a fresh database association edit model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DatabaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class DatabaseAssociationFactory extends ModelFilter {

	public DatabaseAssociationFactory() {
		super();
	}

	/**
	 * @see ModelFilter#map(GraphicalEditModel)
	 */
	@Override
	public GraphicalEditModel map(GraphicalEditModel child) {
		// The child argument is ignored, and the new model is marked dirty before it is returned.
		DatabaseAssociationEditModel oem = EditmodelFactory.defaultFactory.createDatabaseAssociationEditModel();
		oem.setDirty(true);
		return oem;
	}

}
