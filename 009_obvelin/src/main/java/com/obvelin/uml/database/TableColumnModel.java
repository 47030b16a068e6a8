package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;

/**
 * Adds a table to a schema with the settings given; with an original name it changes the table of
 * that name instead (added when there is none). The change is refused (severity 1) when the name
 * is empty or another table of the schema has it.
 */
public class TableColumnModel implements Command2 {

	private final DatabaseSchema schema;

	private String name;

	private String originalName;

	private String description;

	private String javaName;

	private String namingMethod;

	private String idMethod;

	private String alias;

	private String baseClass;

	private String basePeer;

	private boolean torqueAbstract;

	private boolean heavyIndexing;

	private boolean skipSql;

	public TableColumnModel(DatabaseSchema schema, String name) {
		this.schema = schema;
		this.name = name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOriginalName(String originalName) {
		this.originalName = originalName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setJavaName(String javaName) {
		this.javaName = javaName;
	}

	public void setNamingMethod(String namingMethod) {
		this.namingMethod = namingMethod;
	}

	public void setIdMethod(String idMethod) {
		this.idMethod = idMethod;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setBaseClass(String baseClass) {
		this.baseClass = baseClass;
	}

	public void setBasePeer(String basePeer) {
		this.basePeer = basePeer;
	}

	public void setAbstract(boolean torqueAbstract) {
		this.torqueAbstract = torqueAbstract;
	}

	public void setHeavyIndexing(boolean heavyIndexing) {
		this.heavyIndexing = heavyIndexing;
	}

	public void setSkipSql(boolean skipSql) {
		this.skipSql = skipSql;
	}

	/**
	 * Returns the new table, in the schema but not held by it.
	 */
	public DatabaseTable toTable() {
		DatabaseTable table = new DatabaseTable(schema, name);
		apply(table);
		return table;
	}

	private void apply(DatabaseTable table) {
		table.setName(name);
		table.setDescription(description);
		table.setJavaName(javaName);
		table.setMappingJavaNamingMethod(namingMethod);
		table.setTorqueIdMethod(idMethod);
		table.setTorqueAlias(alias);
		table.setTorqueBaseClass(baseClass);
		table.setTorqueBasePeer(basePeer);
		table.setTorqueAbstract(torqueAbstract);
		table.setTorqueHeavyIndexing(heavyIndexing);
		table.setTorqueSkipSQL(skipSql);
	}

	public ColumnStatus check() {
		if (name == null || name.trim().length() == 0) {
			return new ColumnStatus(1, name, schema);
		}
		DatabaseObject other = DatabaseTable.findByName(schema.getTables(), name);
		if (other != null && (originalName == null || !other.getName().equalsIgnoreCase(originalName))) {
			return new ColumnStatus(1, name, schema);
		}
		return new ColumnStatus(0, name, schema);
	}

	public ColumnStatus perform() {
		DatabaseTable table = DatabaseTable.getDatabaseTable(schema.getTables(), originalName);
		if (table == null) {
			table = toTable();
			schema.addChildren(table);
		} else {
			apply(table);
		}
		return new ColumnStatus(0, name, table);
	}

	public Command2 getUndoHandle() {
		return null;
	}

	/**
	 * Makes the change when it can be made; returns why not otherwise.
	 */
	public ColumnStatus execute() {
		return Command2.performChecked(this);
	}
}
