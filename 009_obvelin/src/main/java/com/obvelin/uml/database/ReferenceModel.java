package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseIndexColumn;
import com.obvelin.database.external.model.DatabaseTable;

import java.util.List;

/**
 * Renames an index of a table and makes it unique or not. The index is found under its present
 * name (setName, setNewName) and gets the target name (the constructor's, setIndexName). The
 * change is refused (severity 1) when the table has no index of the present name, the target name
 * is empty, or another index holds it.
 */
public class ReferenceModel implements Command2 {

	private final DatabaseTable table;

	private String indexName;

	private String name;

	private boolean unique;

	public ReferenceModel(DatabaseTable table, String indexName) {
		this.table = table;
		this.indexName = indexName;
	}

	/**
	 * Sets the present name of the index.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public void setNewName(String name) {
		setName(name);
	}

	/**
	 * Sets the name the index gets.
	 */
	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	private DatabaseIndex findIndex() {
		return DatabaseIndex.findIndex(table.getIndexes(), name);
	}

	/**
	 * Returns the index as it will be, in the table but not held by it, or null when there is
	 * none.
	 */
	public Object getSqlSource() {
		DatabaseIndex index = findIndex();
		if (index == null) {
			return null;
		}
		DatabaseIndex copy = new DatabaseIndex(table, indexName);
		copy.setUnique(unique);
		List columns = index.getIndexColumns();
		for (int i = 0; i < columns.size(); i++) {
			DatabaseIndexColumn column = (DatabaseIndexColumn) columns.get(i);
			DatabaseIndexColumn columnCopy = new DatabaseIndexColumn(copy, column.getName());
			columnCopy.setOrder(column.getOrder());
			copy.getChildren().add(columnCopy);
		}
		return copy;
	}

	public ColumnStatus check() {
		DatabaseIndex other = DatabaseIndex.findIndex(table.getIndexes(), indexName);
		if (findIndex() == null || indexName == null || indexName.trim().length() == 0
				|| (other != null && other != findIndex())) {
			return new ColumnStatus(1, indexName, table);
		}
		return new ColumnStatus(0, indexName, table);
	}

	public ColumnStatus perform() {
		DatabaseIndex index = findIndex();
		index.setUnique(unique);
		index.setName(indexName);
		return new ColumnStatus(0, indexName, index);
	}

	public Command2 getUndoHandle() {
		return null;
	}

	/**
	 * Makes the change when it can be made; returns why not otherwise.
	 */
	public ColumnStatus validate() {
		return Command2.performChecked(this);
	}
}
