package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

/**
 * This command used to edit foreign key
 */
public abstract class ForeignKeyCommand extends DatabaseOperationCommand {

	/**
	 * Both default to 0 until set.
	 */
	protected int minCardinality, maxCardinality;

	/**
	 * Defaults to true, unlike the enabled fields of the other command bases.
	 */
	protected boolean enabled = true;

	protected String name;

	protected String foreignName;

	protected String oldName;

	protected String foreignColumns;

	protected String localColumns;

	protected TableEditModel tableModel;

	/**
	 * @param name
	 *            The foreign name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param foreignName
	 *            The foreignName to set.
	 */
	public void setForeignName(String foreignName) {
		this.foreignName = foreignName;
	}

	/**
	 * @param oldName
	 *            The old name
	 */
	public void setOldName(String oldName) {
		this.oldName = oldName;
	}

	public void setTableModel(TableEditModel editModel) {
		this.tableModel = editModel;
	}

	/**
	 * Assumes the table model's element is a DatabaseTable; the table model must be set first.
	 */
	protected DatabaseTable getTable() {
		return (DatabaseTable) tableModel.getSourceObject();
	}

	protected String getForeignName() {
		return foreignName;
	}

	/**
	 * @param foreignColumns
	 *            The foreignColumns to set.
	 */
	public void setForeignColumns(String foreignColumns) {
		this.foreignColumns = foreignColumns;
	}

	/**
	 * @param localColumns
	 *            The localColumns to set.
	 */
	public void setLocalColumns(String localColumns) {
		this.localColumns = localColumns;
	}

	/**
	 * Set the maxCardinality.
	 * @param maxCardinality
	 *            The maxCardinality to set.
	 */
	public void setMaxCardinality(int maxCardinality) {
		this.maxCardinality = maxCardinality;
	}

	/**
	 * Set the enabled.
	 * @param enabled
	 *            The enabled to set.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Set the minCardinality.
	 * @param minCardinality
	 *            The minCardinality to set.
	 */
	public void setMinCardinality(int minCardinality) {
		this.minCardinality = minCardinality;
	}

}
