package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;

import org.eclipse.core.resources.IProject;

/**
 * The editor of a foreign key shown in a table: the host of its edit model, bound to the
 * DatabaseForeign (TableEditPart makes one for each of the table's foreign keys).
 */
public class ForeignKeyEditor extends AbstractDatabaseObjectEditor {

	public ForeignKeyEditor(ForeignKeyEditModel model, DatabaseForeign object, IProject project, EditContext context) {
		super(model, object, project, context);
	}
}
