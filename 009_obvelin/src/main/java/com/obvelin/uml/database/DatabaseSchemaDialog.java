package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.ui.dialogs.PreferencesUtil;

/**
 * The properties of the diagram's schema: the workbench's property dialog on the schema, showing
 * the database plug-in's schema page.
 */
public class DatabaseSchemaDialog {
	private static final String PAGE_ID = "com.obvelin.database.external.DatabaseSchemaPropertyPage"; //$NON-NLS-1$

	private final DatabaseDiagramEditModel model;

	public DatabaseSchemaDialog(DatabaseDiagramEditModel model) {
		this.model = model;
	}

	public int open() {
		DatabaseSchema schema = (DatabaseSchema) model.getSourceObject();
		return PreferencesUtil.createPropertyDialogOn(UMLPlugin.getShell(), schema, PAGE_ID,
				new String[] { PAGE_ID }, null).open();
	}

	/**
	 * The schema page applies its changes itself on OK, so no command is left to run.
	 */
	public Command getCommand() {
		return null;
	}
}
