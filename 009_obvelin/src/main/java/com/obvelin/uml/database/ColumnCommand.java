/*
 * Base for commands that act on one column of a table edit model. It holds the table model, the
 * column name and a sequence. It resolves the table and the column through the model's source
 * object. After each sub-command is executed or undone it refreshes the table model.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.List;

/**
 * Operation on column
 */
public abstract class ColumnCommand extends DatabaseOperationCommand {

	protected TableEditModel tableModel;

	protected String columnName;


	protected Short sequence;

	@Override
	protected void undoSubCommand() {
		super.undoSubCommand();
		// The refresh comes after the superclass step so the table model shows the state that step
		// left.
		tableModel.refresh();
	}

	@Override
	protected void executeSubCommand() {
		super.executeSubCommand();
		tableModel.refresh();
	}

	public void setTableModel(TableEditModel tableModel) {
		this.tableModel = tableModel;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	/**
	 * @param sequence
	 *            The sequence to set.
	 */
	public void setSequence(int sequence) {
		// The int is narrowed to short by the cast; values outside -32768..32767 wrap, for example
		// 40000 becomes -25536.
		this.sequence = new Short((short) sequence);
	}

	protected DatabaseTable getTable() {
		return (DatabaseTable) tableModel.getSourceObject();
	}

	protected DatabaseColumn getColumn() {
		final List allColumns = ((DatabaseTable) tableModel
				.getSourceObject()).getColumns();
		return DatabaseColumn.getColumn(allColumns, columnName);
	}
}
