package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

/**
 * Operation on table
 */
public abstract class TableCommand extends DatabaseOperationCommand {
	protected String name;
	protected String ownerName;
	protected boolean unique;
	protected TableEditModel tableModel;
	/**
	 * Defaults to false until setEnabled is called.
	 */
	protected boolean enabled;

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param referenceName
	 *            The referenceName to set.
	 */
	public void setOwnerName(String referenceName) {
		// The parameter named referenceName sets ownerName.
		this.ownerName = referenceName;
	}

	/**
	 * @param enabled
	 *            The enabled to set.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Set the unique.
	 * @param unique
	 *            The unique to set.
	 */
	public void setUnique(boolean unique) {
		this.unique = unique;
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
