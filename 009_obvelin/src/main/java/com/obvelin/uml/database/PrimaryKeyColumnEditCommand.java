/*
 * Moves a column to a new sequence in the table's primary key. createCommand saves the old
 * sequence in sequence2, and the undo mover moves the column back to it.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;
import com.obvelin.database.external.model.DatabaseTable;

public class PrimaryKeyColumnEditCommand extends ColumnCommand {

	
	private Short sequence2;

	@Override
	protected Command2 createCommand() {
		final PrimaryIndexColumnMover mover = new PrimaryIndexColumnMover();
		final DatabaseTable table = getTable();
		
		final DatabasePrimaryIndexColumn indexColumn = (DatabasePrimaryIndexColumn) DatabasePrimaryIndexColumn
				.findByName(table
						.getPrimaryIndexColumns(), columnName);
		// Saved before the mover is built; createUndoCommand reads it, so it must follow
		// createCommand.
		sequence2 = indexColumn.getSequence();
		mover.setTable(table);
		mover.setColumnName(columnName);
		mover.setSequence(sequence);
		return mover;
	}

	@Override
	protected Command2 createUndoCommand() {
		final PrimaryIndexColumnMover mover = new PrimaryIndexColumnMover();
		mover.setTable(getTable());
		mover.setColumnName(columnName);
		// A null sequence2 here means createCommand has not run yet.
		mover.setSequence(sequence2);
		return mover;
	}

}
