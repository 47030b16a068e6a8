package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseForeignColumn;
import com.obvelin.database.external.model.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a foreign key to a table: its columns of the table refer, in order, to the given columns
 * of the referenced table. The addition is refused (severity 1) when the name is empty or taken
 * by another key of the table, the referenced table is not in the schema, or the columns are
 * missing, unknown or not as many as the referenced ones. Made from the referenced table itself (the
 * diagram's key dialog), it adds the key without columns, which follow as foreign column steps, with
 * its actions as text and its local cardinality.
 */
public class ForeignKeyBuilder implements Command2 {

	private final DatabaseTable table;

	private final String name;

	private final String referencedTable;

	private int updateRule = -1;

	private int deleteRule = -1;

	private short deferrability = -1;

	private List columns = new ArrayList();

	private List referencedColumns = new ArrayList();

	private boolean columnsFollow;

	private String onDelete;

	private String onUpdate;

	private int localMinCardinality;

	private int localMaxCardinality = 1;

	private boolean localMaxCardinalityInfinite = true;

	public ForeignKeyBuilder(DatabaseTable table, String name, String referencedTable) {
		this.table = table;
		this.name = name;
		this.referencedTable = referencedTable;
	}

	public ForeignKeyBuilder(DatabaseTable table, DatabaseTable referencedTable, String name) {
		this(table, name, referencedTable == null ? null : referencedTable.getName());
		columnsFollow = true;
	}

	/**
	 * The Torque action on delete ("cascade", "setnull", "restrict" or "none").
	 */
	public void setOnDelete(String onDelete) {
		this.onDelete = onDelete;
	}

	public void setOnUpdate(String onUpdate) {
		this.onUpdate = onUpdate;
	}

	public void setLocalMinCardinality(int localMinCardinality) {
		this.localMinCardinality = localMinCardinality;
	}

	public void setLocalMaxCardinality(int localMaxCardinality) {
		this.localMaxCardinality = localMaxCardinality;
	}

	public void setLocalMaxCardinalityInfinite(boolean localMaxCardinalityInfinite) {
		this.localMaxCardinalityInfinite = localMaxCardinalityInfinite;
	}

	/**
	 * The JDBC rule (DatabaseMetaData.importedKey...) on update.
	 */
	public void setUpdateRule(int updateRule) {
		this.updateRule = updateRule;
	}

	public void setDeleteRule(int deleteRule) {
		this.deleteRule = deleteRule;
	}

	/**
	 * The JDBC deferrability (DatabaseMetaData.importedKey...).
	 */
	public void setDeferrability(short deferrability) {
		this.deferrability = deferrability;
	}

	/**
	 * The names of the key's columns in the table.
	 */
	public void setColumns(List columns) {
		this.columns = columns;
	}

	/**
	 * The names of the columns of the referenced table, in the order of the key's columns.
	 */
	public void setReferencedColumns(List referencedColumns) {
		this.referencedColumns = referencedColumns;
	}

	public ColumnStatus check() {
		DatabaseTable referenced = table.getSchema() == null ? null : table.getSchema().getTable(referencedTable);
		if (name == null || name.trim().length() == 0
				|| DatabaseForeign.getDatabaseForeign(table.getForeignKeys(), name) != null || referenced == null
				|| columns.isEmpty() && !columnsFollow || columns.size() != referencedColumns.size()) {
			return new ColumnStatus(1, name, table);
		}
		for (int i = 0; i < columns.size(); i++) {
			if (table.getColumn((String) columns.get(i)) == null
					|| referenced.getColumn((String) referencedColumns.get(i)) == null) {
				return new ColumnStatus(1, name, table);
			}
		}
		return new ColumnStatus(0, name, table);
	}

	public ColumnStatus perform() {
		DatabaseForeign key = (DatabaseForeign) buildCommand();
		table.addChildren(key);
		return new ColumnStatus(0, name, key);
	}

	public Command2 getUndoHandle() {
		return null;
	}

	/**
	 * Adds the key when it can be added; returns why not otherwise.
	 */
	public ColumnStatus execute() {
		return Command2.performChecked(this);
	}

	/**
	 * Returns the new key with its columns, in the table but not held by it. Rules left unset keep
	 * the key's defaults.
	 */
	public Object buildCommand() {
		DatabaseForeign key = new DatabaseForeign(table, name);
		key.setForeignTable(referencedTable);
		if (updateRule >= 0) {
			key.setOnUpdate(DatabaseForeign.toAction((short) updateRule));
		}
		if (deleteRule >= 0) {
			key.setOnDelete(DatabaseForeign.toAction((short) deleteRule));
		}
		key.setDeferrable(DatabaseForeign.toDeferrable(deferrability));
		if (onUpdate != null) {
			key.setOnUpdate(onUpdate);
		}
		if (onDelete != null) {
			key.setOnDelete(onDelete);
		}
		key.setLocalMinCardinality(localMinCardinality);
		key.setLocalMaxCardinality(localMaxCardinality);
		key.setLocalMaxCardinalityInfinite(localMaxCardinalityInfinite);
		for (int i = 0; i < columns.size() && i < referencedColumns.size(); i++) {
			DatabaseColumn column = table.getColumn((String) columns.get(i));
			DatabaseForeignColumn keyColumn = new DatabaseForeignColumn(key, column == null ? (String) columns.get(i)
					: column.getName());
			keyColumn.setReferencedColumn((String) referencedColumns.get(i));
			keyColumn.setPosition(i + 1);
			key.addChildren(keyColumn);
		}
		return key;
	}
}
