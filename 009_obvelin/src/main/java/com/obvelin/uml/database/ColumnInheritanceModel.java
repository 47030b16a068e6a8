package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseTorqueColumnInheritance;

/**
 * Changes a Torque inheritance entry of a column: the entry named by the name gets the Torque
 * name (its key), the class and the class it extends (the page's package name). The change is
 * refused (severity 1) when the column has no such entry, the new name is empty or another entry
 * of the column has it.
 */
public class ColumnInheritanceModel implements Command2 {

	private final DatabaseColumn column;

	/** the name of the entry as it stands */
	private String name;

	private String torqueName;

	private String className;

	private String packageName;

	public ColumnInheritanceModel(DatabaseColumn column, String torqueName) {
		this.column = column;
		this.torqueName = torqueName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTorqueName(String torqueName) {
		this.torqueName = torqueName;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * Returns null: an inheritance entry is read by Torque alone and changes no table of the
	 * database.
	 */
	public String generateSql() {
		return null;
	}

	public ColumnStatus check() {
		DatabaseTorqueColumnInheritance inheritance = DatabaseTorqueColumnInheritance.findByName(column.getInheritances(), name);
		if (inheritance == null) {
			return new ColumnStatus(1, name, column);
		}
		DatabaseTorqueColumnInheritance other = DatabaseTorqueColumnInheritance.findByName(column.getInheritances(), torqueName);
		if (torqueName == null || torqueName.trim().length() == 0 || (other != null && other != inheritance)) {
			return new ColumnStatus(1, torqueName, inheritance);
		}
		return new ColumnStatus(0, torqueName, inheritance);
	}

	public ColumnStatus perform() {
		DatabaseTorqueColumnInheritance inheritance = DatabaseTorqueColumnInheritance.findByName(column.getInheritances(), name);
		inheritance.setName(torqueName);
		inheritance.setTorqueClass(className);
		inheritance.setTorqueExtends(packageName);
		return new ColumnStatus(0, torqueName, inheritance);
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
