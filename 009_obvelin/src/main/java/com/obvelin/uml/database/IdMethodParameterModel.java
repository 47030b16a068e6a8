package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.external.model.DatabaseTorqueIdMethodParameter;

/**
 * Changes a Torque id-method parameter of a table: the parameter named by the name gets the Torque
 * name and the value (the page's class name). The change is refused (severity 1) when the table
 * has no such parameter, the new name is empty or another parameter of the table has it.
 */
public class IdMethodParameterModel implements Command2 {

	private final DatabaseTable table;

	/** the name of the parameter as it stands */
	private String name;

	private String torqueName;

	private String className;

	public IdMethodParameterModel(DatabaseTable table, String torqueName) {
		this.table = table;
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

	private DatabaseTorqueIdMethodParameter findParameter() {
		return (DatabaseTorqueIdMethodParameter) DatabaseAbstractColumn.findByName(table.getTorqueIdMethodParameters(), name);
	}

	/**
	 * Returns null: an id-method parameter is read by Torque alone and changes no table of the
	 * database.
	 */
	public String generateSql() {
		return null;
	}

	public ColumnStatus check() {
		DatabaseTorqueIdMethodParameter parameter = findParameter();
		if (parameter == null) {
			return new ColumnStatus(1, name, table);
		}
		DatabaseObject other = DatabaseAbstractColumn.findByName(table.getTorqueIdMethodParameters(), torqueName);
		if (torqueName == null || torqueName.trim().length() == 0 || (other != null && other != parameter)) {
			return new ColumnStatus(1, torqueName, parameter);
		}
		return new ColumnStatus(0, torqueName, parameter);
	}

	public ColumnStatus perform() {
		DatabaseTorqueIdMethodParameter parameter = findParameter();
		parameter.setName(torqueName);
		parameter.setValue(className);
		return new ColumnStatus(0, torqueName, parameter);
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
