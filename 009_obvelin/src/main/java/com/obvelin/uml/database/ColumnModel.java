package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseTable;

/**
 * Changes a column of a table: named by the name it has now, it takes the column name and the
 * settings given.
 */
public class ColumnModel extends ColumnBuilder {

	public ColumnModel(DatabaseTable table, String columnName) {
		super(table, columnName);
	}

	/**
	 * The name the column has now.
	 */
	@Override
	public void setName(String name) {
		setOriginalName(name);
	}

	public void setColumnName(String columnName) {
		super.setName(columnName);
	}

	public void setTypeName(String typeName) {
		setType(typeName);
	}

	public void setInputValidator(String inputValidator) {
		setValidator(inputValidator);
	}

	/**
	 * Returns the column as changed, in the table but not held by it.
	 */
	public Object getModel() {
		return createColumn();
	}
}
