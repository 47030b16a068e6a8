package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

/**
 * Operation on the index.
 */
public abstract class AbstractIndexCommand extends DatabaseOperationCommand {

	protected TableEditModel tableModel;

	/**
	 * @param tableModel
	 *            The tableModel to set.
	 */
	public void setTableModel(TableEditModel tableModel) {
		this.tableModel = tableModel;
	}

	protected String oldIndexName;

	protected String columnName;

	protected String newColumnName;

	protected String newIndexName;

	/**
	 * Stays null until setSequence is called; the cast wraps values outside the short range, so
	 * 40000 becomes -25536.
	 */
	protected Short sequence;

	/**
	 * @param columnName
	 *            The columnName to set.
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	/**
	 * @param newColumnName
	 *            The newColumnName to set.
	 */
	public void setNewColumnName(String newColumnName) {
		this.newColumnName = newColumnName;
	}

	/**
	 * @param sequence
	 *            The sequence to set.
	 */
	public void setSequence(int sequence) {
		this.sequence = new Short((short) sequence);
	}

	/**
	 * @param oldIndexName
	 *            The oldIndexName to set.
	 */
	public void setOldIndexName(String oldIndexName) {
		this.oldIndexName = oldIndexName;
	}

	/**
	 * @param newIndexName
	 *            The newIndexName to set.
	 */
	public void setIndexName(String newIndexName) {
		this.newIndexName = newIndexName;
	}

	/**
	 * The lookup uses oldIndexName, so setOldIndexName must be called before a subclass builds its
	 * models.
	 */
	protected DatabaseIndex getIndex() {
		return DatabaseIndex.findIndex(((DatabaseTable) tableModel
				.getSourceObject()).getIndexes(), oldIndexName);
	}

	/**
	 * Looks the column up by columnName in the table's columns.
	 */
	protected DatabaseColumn getColumn() {
		return DatabaseColumn.getColumn(((DatabaseTable) tableModel
				.getSourceObject()).getColumns(), columnName);
	}

}
