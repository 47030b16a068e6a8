/*
 * Moves a column within an index. createCommand finds the index column by name and saves its index
 * name, sequence and order. It then returns an IndexColumnMover set to the new index name,
 * direction and sequence. createUndoCommand returns a mover set back to the saved values, so it
 * depends on createCommand having run first.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseIndexColumn;

/**
 * This command used to edit index definition.
 * It also saves the old index column's information to undo the operation.
 */
public class IndexDefinitionCommand extends IndexCommand {

	protected String indexColumnName;
	protected Short indexColumnSequence;
	protected String indexColumnOrder;

	/**
	 * @see com.obvelin.uml.database.DatabaseOperationCommand#createCommand()
	 */
	@Override
	protected Command2 createCommand() {
		final IndexColumnMover mover = new IndexColumnMover();
		final DatabaseIndex index = getIndex();
		
		final DatabaseIndexColumn indexColumn = (DatabaseIndexColumn) DatabaseIndexColumn
				.findByName(index.getIndexColumns(),
						columnName);
		// These three values are saved before the mover is configured, so undo restores the state
		// from before the move.
		indexColumnName = indexColumn.getIndexName();
		indexColumnSequence = indexColumn.getSequence();
		indexColumnOrder = indexColumn.getOrder();

		mover.setIndex(index);
		mover.setIndexName(newIndexName);
		mover.setOrdering(direction);
		mover.setColumnName(columnName);
		mover.setSequence(sequence);
		return mover;
	}

	/**
	 * @see com.obvelin.uml.database.DatabaseOperationCommand#createUndoCommand()
	 */
	@Override
	protected Command2 createUndoCommand() {
		final DatabaseIndex index = getIndex();
		final IndexColumnMover mover = new IndexColumnMover();
		// The undo mover uses the same column name, so it moves the same column back.
		mover.setIndex(getIndex());
		mover.setIndexName(indexColumnName);
		mover.setColumnName(columnName);
		mover.setOrdering(indexColumnOrder);
		mover.setSequence(indexColumnSequence);
		return mover;
	}

}
