package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;

import org.eclipse.core.resources.IProject;

/**
 * The editor of an index shown in a table: the host of its edit model, bound to the
 * DatabaseIndex (TableEditPart makes one for each of the table's indexes).
 */
public class IndexEditor extends AbstractDatabaseObjectEditor {

	public IndexEditor(IndexEditModel model, DatabaseIndex object, IProject project, EditContext context) {
		super(model, object, project, context);
	}
}
