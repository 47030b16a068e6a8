/*
 * Filter policy whose conversion ignores the given node and returns a new database association
 * wire from the default factory, marked as newly created.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DatabaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class DatabaseAssociationCommand extends EditModelFilterPolicy {
	public GraphicalEditModel convertModel(GraphicalEditModel node) {
		DatabaseAssociationEditModel wire = EditmodelFactory.defaultFactory
				.createDatabaseAssociationEditModel();
		wire.setNewlyCreated(true);
		return wire;
	}
}
