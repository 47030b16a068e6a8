package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

/**
 * the base command class of operation on table.
 */
public abstract class TableNamedCommand extends DatabaseOperationCommand {

	protected String name;
	protected String oldName, newName, schemaName;
	protected TableEditModel tableModel;

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param oldName
	 *            The oldName to set.
	 */
	public void setOldName(String oldName) {
		this.oldName = oldName;
	}

	/**
	 * @param newName
	 *            The newName to set.
	 */
	public void setNewName(String newName) {
		this.newName = newName;
	}

	/**
	 * @param schemaName
	 *            The schemaName to set.
	 */
	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	public void setTableModel(TableEditModel editModel) {
		this.tableModel = editModel;
	}

	/**
	 * Assumes the table model's element is a DatabaseTable.
	 */
	protected DatabaseTable getTable() {
		return (DatabaseTable) tableModel.getSourceObject();
	}

}
