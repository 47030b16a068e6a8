package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.external.model.DatabaseTorqueIdMethodParameter;

/**
 * Changes a Torque id-method parameter of a table: the parameter named by the name gets the Torque
 * name and the value (the page's class name).
 */
public class IdMethodParameterModel extends TorqueEntryModel {

	private final DatabaseTable table;

	public IdMethodParameterModel(DatabaseTable table, String torqueName) {
		super(torqueName);
		this.table = table;
	}

	protected Object getOwner() {
		return table;
	}

	protected Object find(String entryName) {
		return DatabaseAbstractColumn.findByName(table.getTorqueIdMethodParameters(), entryName);
	}

	protected void apply(Object entry) {
		DatabaseTorqueIdMethodParameter parameter = (DatabaseTorqueIdMethodParameter) entry;
		parameter.setName(torqueName);
		parameter.setValue(className);
	}
}
