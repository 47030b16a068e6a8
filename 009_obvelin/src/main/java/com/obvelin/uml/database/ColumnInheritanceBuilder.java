package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseTorqueColumnInheritance;

/**
 * Adds a Torque inheritance entry to a column: its key, class and the class it extends. The
 * addition is refused (severity 1) when the key is empty or the column has an entry of that key
 * already.
 */
public class ColumnInheritanceBuilder implements Command2 {

	private final DatabaseColumn column;

	private final String name;

	private String className;

	private String packageName;

	public ColumnInheritanceBuilder(DatabaseColumn column, String name) {
		this.column = column;
		this.name = name;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * Sets the class the entry's class extends.
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * Returns the new entry, in the column but not held by it.
	 */
	public DatabaseTorqueColumnInheritance getSource() {
		DatabaseTorqueColumnInheritance inheritance = new DatabaseTorqueColumnInheritance(column, name);
		inheritance.setTorqueClass(className);
		inheritance.setTorqueExtends(packageName);
		return inheritance;
	}

	public ColumnStatus check() {
		if (name == null || name.trim().length() == 0
				|| DatabaseTorqueColumnInheritance.findByName(column.getInheritances(), name) != null) {
			return new ColumnStatus(1, name, column);
		}
		return new ColumnStatus(0, name, column);
	}

	public ColumnStatus perform() {
		DatabaseTorqueColumnInheritance inheritance = getSource();
		column.addChildren(inheritance);
		return new ColumnStatus(0, name, inheritance);
	}

	public Command2 getUndoHandle() {
		return null;
	}

	/**
	 * Adds the entry when it can be added; returns why not otherwise.
	 */
	public ColumnStatus validate() {
		return Command2.performChecked(this);
	}
}
