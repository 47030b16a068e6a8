package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseIndexColumn;

/**
 * This command used to add a column to an index.
 */
public class IndexColumnCommand extends AbstractIndexCommand {
	
	/**
	 * Set by execute from the operation's result; createUndoCommand reads its sequence, index name
	 * and name.
	 */
	private DatabaseIndexColumn indexColumn;
	/**
	 * Constructor for IndexColumnCommand.
	 */
	public IndexColumnCommand() {
		super();
		setLabel(Messages2.getString(321));
	}

	@Override
	protected Command2 createCommand() {
		ForeignKeyCreateModel model = new ForeignKeyCreateModel();
		model.setColumnName(columnName);
		model.setIndex(getIndex());
		return model;
	}

	/**
	 * Builds the inverse step from the index column that execute captured, so execute must have
	 * run first.
	 */
	@Override
	protected Command2 createUndoCommand() {
		IndexColumnBuilder builder = new IndexColumnBuilder();
		builder.setSequence(indexColumn.getSequence());
		builder.setIndexName(indexColumn.getIndexName());
		builder.setColumnName(indexColumn.getName());
		builder.setIndex(getIndex());
		return builder;
	}
	
	@Override
	public void execute() {
		super.execute();
		// The mover of IndexDefinitionCommand reports the index, not a column: nothing is kept then.
		if(message == null || !(message.getElement() instanceof DatabaseIndexColumn))
			return;
		// When no message came back, the field keeps its previous value.
		indexColumn = (DatabaseIndexColumn) message.getElement();
	}

}
