package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.ColumnEditModel;

import org.eclipse.core.resources.IProject;

/**
 * The editor of a column shown in a table: the host of its edit model, bound to the
 * DatabaseObject (TableEditPart makes one for each of the table's columns).
 */
public class ColumnEditor extends AbstractDatabaseObjectEditor {

	public ColumnEditor(ColumnEditModel model, DatabaseObject object, IProject project, EditContext context) {
		super(model, object, project, context);
	}
}
