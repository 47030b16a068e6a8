package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabasePrimaryIndex;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;

import org.eclipse.core.resources.IProject;

/**
 * The editor of the primary key shown in a table: the host of its edit model, bound to the
 * DatabasePrimaryIndex (TableEditPart makes one for its primary key).
 */
public class PrimaryKeyEditor extends AbstractDatabaseObjectEditor {

	public PrimaryKeyEditor(PrimaryKeyEditModel model, DatabasePrimaryIndex object, IProject project, EditContext context) {
		super(model, object, project, context);
	}
}
