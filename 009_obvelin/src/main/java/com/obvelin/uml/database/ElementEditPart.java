package com.obvelin.uml.database;

import com.obvelin.uml.diagram.ModelConverter;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

/**
 * Creation factory of the table that an association creates with it: each call gives a new table
 * model.
 */
public class ElementEditPart extends ModelConverter {
	public GraphicalEditModel convertModel(GraphicalEditModel sourceModel) {
		TableEditModel table = EditmodelFactory.defaultFactory.createTableEditModel();
		table.setDirty(true);
		return table;
	}
}
