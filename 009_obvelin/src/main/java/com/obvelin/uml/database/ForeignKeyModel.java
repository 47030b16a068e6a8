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
 * referring to that table. The diagram's key dialog also renames the key found under its current
 * name, sets its actions as text and its local cardinality; what is not set stays as it is.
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

	private Boolean nullable;

	private String currentName;

	private String onDelete;

	private String onUpdate;

	private Integer localMinCardinality;

	private Integer localMaxCardinality;

	private Boolean localMaxCardinalityInfinite;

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
		this.nullable = Boolean.valueOf(nullable);
	}

	/**
	 * The name the key has before the change, when setName renames it.
	 */
	public void setCurrentName(String currentName) {
		this.currentName = currentName;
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
		this.localMinCardinality = new Integer(localMinCardinality);
	}

	public void setLocalMaxCardinality(int localMaxCardinality) {
		this.localMaxCardinality = new Integer(localMaxCardinality);
	}

	public void setLocalMaxCardinalityInfinite(boolean localMaxCardinalityInfinite) {
		this.localMaxCardinalityInfinite = Boolean.valueOf(localMaxCardinalityInfinite);
	}

	private DatabaseForeign findKey() {
		DatabaseForeign key = local == null ? null : DatabaseForeign.getDatabaseForeign(local.getForeignKeys(),
				currentName == null ? name : currentName);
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
		if (onUpdate != null) {
			key.setOnUpdate(onUpdate);
		}
		if (onDelete != null) {
			key.setOnDelete(onDelete);
		}
		if (cascade) {
			key.setOnDelete("cascade"); //$NON-NLS-1$
		}
		if (description != null) {
			key.setDescription(description);
		}
		if (localMinCardinality != null) {
			key.setLocalMinCardinality(localMinCardinality.intValue());
		}
		if (localMaxCardinality != null) {
			key.setLocalMaxCardinality(localMaxCardinality.intValue());
		}
		if (localMaxCardinalityInfinite != null) {
			key.setLocalMaxCardinalityInfinite(localMaxCardinalityInfinite.booleanValue());
		}
	}

	/**
	 * Returns the key as it will be, in the table but not held by it, or null when there is none.
	 */
	public Object getSqlSource() {
		DatabaseForeign key = findKey();
		if (key == null) {
			return null;
		}
		DatabaseForeign copy = new DatabaseForeign(local, currentName != null ? name : key.getName());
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
		if (currentName != null) {
			key.setName(name);
		}
		List columns = key.getForeignColumns();
		for (int i = 0; nullable != null && i < columns.size(); i++) {
			DatabaseColumn column = local.getColumn(((DatabaseForeignColumn) columns.get(i)).getName());
			if (column != null) {
				column.setIsRequired(Boolean.valueOf(!nullable.booleanValue()));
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
