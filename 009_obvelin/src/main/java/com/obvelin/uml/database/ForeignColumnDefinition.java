package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseForeignColumn;

import java.util.List;
import java.util.Properties;

/**
 * Adds a column to a foreign key: a column of the key's table that refers to a column of the
 * referenced table, after the key's columns. The addition is refused (severity 1) when the
 * table or the referenced table lacks the column named, or the key has that column already.
 */
public class ForeignColumnDefinition implements Command2 {

	/** The key of the referenced column in the column properties, as the schema file names it. */
	public static final String REFERENCED_COLUMN = "foreign"; //$NON-NLS-1$

	private final DatabaseForeign foreign;

	private final String columnName;

	private Properties properties = new Properties();

	public ForeignColumnDefinition(DatabaseForeign foreign, String columnName) {
		this.foreign = foreign;
		this.columnName = columnName;
	}

	/**
	 * The settings of DatabaseForeignColumnPage.getColumnProperties.
	 */
	public void setColumnProperties(Properties properties) {
		this.properties = properties;
	}

	private String getReferencedColumn() {
		return properties.getProperty(REFERENCED_COLUMN);
	}

	private DatabaseForeignColumn createColumn(DatabaseForeign key) {
		DatabaseColumn column = foreign.getLocal() == null ? null : foreign.getLocal().getColumn(columnName);
		DatabaseForeignColumn keyColumn = new DatabaseForeignColumn(key, column == null ? columnName : column.getName());
		keyColumn.setReferencedColumn(getReferencedColumn());
		keyColumn.setPosition(foreign.getForeignColumns().size() + 1);
		return keyColumn;
	}

	/**
	 * Returns the new key column, in a copy of the key that holds the key's columns and it.
	 */
	public DatabaseForeignColumn getColumn() {
		DatabaseForeign copy = new DatabaseForeign(foreign.getLocal(), foreign.getName());
		copy.setForeignTable(foreign.getForeignTable());
		copy.setOnUpdate(foreign.getOnUpdate());
		copy.setOnDelete(foreign.getOnDelete());
		copy.setMatchType(foreign.getMatchType());
		copy.setDeferrable(foreign.getDeferrable());
		List columns = foreign.getForeignColumns();
		for (int i = 0; i < columns.size(); i++) {
			DatabaseForeignColumn column = (DatabaseForeignColumn) columns.get(i);
			DatabaseForeignColumn copyColumn = new DatabaseForeignColumn(copy, column.getName());
			copyColumn.setReferencedColumn(column.getReferencedColumn());
			copy.getChildren().add(copyColumn);
		}
		DatabaseForeignColumn column = createColumn(copy);
		copy.getChildren().add(column);
		return column;
	}

	public ColumnStatus check() {
		if (columnName == null || foreign.getLocal() == null || foreign.getLocal().getColumn(columnName) == null
				|| foreign.getForeign() == null || foreign.getForeign().getColumn(getReferencedColumn()) == null
				|| DatabaseForeignColumn.findByName(foreign.getForeignColumns(), columnName) != null) {
			return new ColumnStatus(1, columnName, foreign);
		}
		return new ColumnStatus(0, columnName, foreign);
	}

	public ColumnStatus perform() {
		DatabaseForeignColumn column = createColumn(foreign);
		foreign.addChildren(column);
		return new ColumnStatus(0, columnName, column);
	}

	public Command2 getUndoHandle() {
		return null;
	}

	/**
	 * Adds the column when it can be added; returns why not otherwise.
	 */
	public ColumnStatus validate() {
		return Command2.performChecked(this);
	}
}
