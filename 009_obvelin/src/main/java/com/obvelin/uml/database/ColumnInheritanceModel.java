package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseTorqueColumnInheritance;

/**
 * Changes a Torque inheritance entry of a column: the entry named by the name gets the Torque
 * name (its key), the class and the class it extends (the page's package name).
 */
public class ColumnInheritanceModel extends TorqueEntryModel {

	private final DatabaseColumn column;

	private String packageName;

	public ColumnInheritanceModel(DatabaseColumn column, String torqueName) {
		super(torqueName);
		this.column = column;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	protected Object getOwner() {
		return column;
	}

	protected Object find(String entryName) {
		return DatabaseTorqueColumnInheritance.findByName(column.getInheritances(), entryName);
	}

	protected void apply(Object entry) {
		DatabaseTorqueColumnInheritance inheritance = (DatabaseTorqueColumnInheritance) entry;
		inheritance.setName(torqueName);
		inheritance.setTorqueClass(className);
		inheritance.setTorqueExtends(packageName);
	}
}
