package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

/**
 * This command used to edit foreign column.
 * 
 */

public abstract class ForeignColumnCommand2 extends DatabaseOperationCommand {

	protected TableEditModel tableModel;

	protected String columnName;

	/**
	 * @param tableModel
	 *            The tableModel to set.
	 */
	public void setTableModel(TableEditModel tableModel) {
		this.tableModel = tableModel;
	}

	protected String foreignKeyName, referenceName;

	/**
	 * Stays null until setSequence is called.
	 */
	protected Short sequence;

	/**
	 * @param foreignKeyName
	 *            The foreignKeyName to set.
	 */
	public void setForeignKeyName(String foreignKeyName) {
		this.foreignKeyName = foreignKeyName;
	}

	/**
	 * @param referenceName
	 *            The referenceName to set.
	 */
	public void setReferenceName(String referenceName) {
		this.referenceName = referenceName;
	}

	/**
	 * @param sequence
	 *            The sequence to set.
	 */
	public void setSequence(int sequence) {
		// The int is narrowed with a cast, so values outside the short range wrap; for example,
		// 40000 becomes -25536.
		this.sequence = new Short((short) sequence);
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}


	protected DatabaseForeign getForeignKey() {
		return DatabaseForeign.getDatabaseForeign(((DatabaseTable) tableModel
				.getSourceObject()).getForeignKeys(), foreignKeyName);
	}

	/**
	 * Looks the column up under foreignKeyName.
	 */
	protected DatabaseColumn getColumn() {
		return DatabaseColumn.getColumn(((DatabaseTable) tableModel
				.getSourceObject()).getColumns(), columnName);
	}

}
