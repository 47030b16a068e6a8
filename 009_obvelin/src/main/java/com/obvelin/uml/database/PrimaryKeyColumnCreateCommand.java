/*
 * Builds a ForeignKeyCreateModel for the named column against the table's primary index.
 * isFirstColumn reports whether the last run returned code 0.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

/**
 * Takes the column out of the table's primary key.
 */
public class PrimaryKeyColumnCreateCommand extends ColumnCommand {
	private DatabasePrimaryIndexColumn primaryIndexColumn;

	public PrimaryKeyColumnCreateCommand() {
		super();
		setLabel(Messages2.getString(322));
	}

	public PrimaryKeyColumnCreateCommand(TableEditModel tableModel, String name) {
		this();
		setTableModel(tableModel);
		setColumnName(name);
	}

	@Override
	protected Command2 createCommand() {
		ForeignKeyCreateModel model = new ForeignKeyCreateModel();
		model.setColumnName(columnName);
		model.setIndex(getTable().getPrimaryIndex());
		return model;
	}

	@Override
	protected Command2 createUndoCommand() {
		// No inverse model exists; asking for one throws RuntimeException.
		throw new RuntimeException();
	}


	public boolean isFirstColumn() {
		// Before any execution message is null, so the result is false.
		return message == null ? false : message.getCode() == 0;
	}
}
