package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.external.model.DatabaseTorqueIdMethodParameter;

/**
 * Adds a parameter of its Torque id method to a table, with its value. The addition is refused
 * (severity 1) when the name is empty or the table has a parameter of that name already.
 */
public class IdMethodCreationCommand implements Command2 {

	private final DatabaseTable table;

	private final String name;

	private String value;

	public IdMethodCreationCommand(DatabaseTable table, String name) {
		this.table = table;
		this.name = name;
	}

	public void setParameters(String value) {
		this.value = value;
	}

	/**
	 * Returns the new parameter, in the table but not held by it.
	 */
	public DatabaseTorqueIdMethodParameter getStatements() {
		DatabaseTorqueIdMethodParameter parameter = new DatabaseTorqueIdMethodParameter(table, name);
		parameter.setValue(value);
		return parameter;
	}

	public ColumnStatus check() {
		if (name == null || name.trim().length() == 0
				|| DatabaseAbstractColumn.findByName(table.getTorqueIdMethodParameters(), name) != null) {
			return new ColumnStatus(1, name, table);
		}
		return new ColumnStatus(0, name, table);
	}

	public ColumnStatus perform() {
		DatabaseTorqueIdMethodParameter parameter = getStatements();
		table.addChildren(parameter);
		return new ColumnStatus(0, name, parameter);
	}

	public Command2 getUndoHandle() {
		return null;
	}

	/**
	 * Adds the parameter when it can be added; returns why not otherwise.
	 */
	public ColumnStatus execute() {
		return Command2.performChecked(this);
	}
}
