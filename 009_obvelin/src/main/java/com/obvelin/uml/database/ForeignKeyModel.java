package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseForeignColumn;
import com.obvelin.database.external.model.DatabaseTable;

import java.util.List;

/**
 * Changes the foreign key of a table that refers to another table: its match type, actions on
 * update and delete (cascade makes the action on delete cascade), description, and whether its
 * columns accept null. The change is refused (severity 1) when the table has no key of that name
 * referring to that table.
 */
public class ForeignKeyModel implements Command2 {

	private final DatabaseTable local;

	private final DatabaseTable foreign;

	private final String matchType;

	private String name;

	private int updateRule = -1;

	private int deleteRule = -1;

	private String description;

	private boolean cascade;

	private boolean nullable;

	public ForeignKeyModel(DatabaseTable local, DatabaseTable foreign, String matchType) {
		this.local = local;
		this.foreign = foreign;
		this.matchType = matchType;
	}

	public void setName(String name) {
		this.name = name;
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

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCascade(boolean cascade) {
		this.cascade = cascade;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	private DatabaseForeign findKey() {
		DatabaseForeign key = local == null ? null : DatabaseForeign.getDatabaseForeign(local.getForeignKeys(), name);
		return key != null && foreign != null && foreign.getName().equalsIgnoreCase(key.getForeignTable()) ? key : null;
	}

	private void apply(DatabaseForeign key) {
		key.setMatchType(matchType);
		if (updateRule >= 0) {
			key.setOnUpdate(DatabaseForeign.toAction((short) updateRule));
		}
		if (deleteRule >= 0) {
			key.setOnDelete(DatabaseForeign.toAction((short) deleteRule));
		}
		if (cascade) {
			key.setOnDelete("cascade"); //$NON-NLS-1$
		}
		key.setDescription(description);
	}

	/**
	 * Returns the key as it will be, in the table but not held by it, or null when there is none.
	 */
	public Object getSqlSource() {
		DatabaseForeign key = findKey();
		if (key == null) {
			return null;
		}
		DatabaseForeign copy = new DatabaseForeign(local, key.getName());
		copy.setForeignTable(key.getForeignTable());
		copy.setOnUpdate(key.getOnUpdate());
		copy.setOnDelete(key.getOnDelete());
		copy.setDeferrable(key.getDeferrable());
		List columns = key.getForeignColumns();
		for (int i = 0; i < columns.size(); i++) {
			DatabaseForeignColumn column = new DatabaseForeignColumn(copy, ((DatabaseForeignColumn) columns.get(i))
					.getName());
			column.setReferencedColumn(((DatabaseForeignColumn) columns.get(i)).getReferencedColumn());
			copy.getChildren().add(column);
		}
		apply(copy);
		return copy;
	}

	public ColumnStatus check() {
		return new ColumnStatus(findKey() == null ? 1 : 0, name, local);
	}

	public ColumnStatus perform() {
		DatabaseForeign key = findKey();
		apply(key);
		List columns = key.getForeignColumns();
		for (int i = 0; i < columns.size(); i++) {
			DatabaseColumn column = local.getColumn(((DatabaseForeignColumn) columns.get(i)).getName());
			if (column != null) {
				column.setIsRequired(Boolean.valueOf(!nullable));
			}
		}
		key.firePropertyChanged(DatabaseForeign.P_NAME);
		return new ColumnStatus(0, name, key);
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
