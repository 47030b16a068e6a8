package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.List;

/**
 * Client Command to edit columnDetails in ColumnCommand
 */
public abstract class ColumnDetailCommand extends DatabaseOperationCommand {
	protected String name;

	protected String columnName;

	protected String description;

	protected String typeName;

	protected String defaultValue;

	protected String domainName;

	protected String javaName;

	protected TableEditModel tableModel;

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param referenceName
	 *            The referenceName to set.
	 */
	public void setDescription(String referenceName) {
		this.description = referenceName;
	}

	/**
	 * @param columnName
	 *            The columnName to set.
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	/**
	 * @param typeName
	 *            The typeName to set.
	 */
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * @param defaultValue
	 *            The defaultValue to set.
	 */
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * @param domainName
	 *            The domainName to set.
	 */
	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	/**
	 * @param torque
	 *            The torque to set.
	 */
	public void setJavaName(String torque) {
		this.javaName = torque;
	}

	public void setTableModel(TableEditModel editModel) {
		this.tableModel = editModel;
	}

	protected DatabaseTable getTable() {
		return (DatabaseTable) tableModel.getSourceObject();
	}

	/**
	 * Looks the column up by columnName in the table's current columns, so columnName must be set
	 * first.
	 */
	protected DatabaseColumn getColumn() {
		final List allColumns = ((DatabaseTable) tableModel
				.getSourceObject()).getColumns();
		return DatabaseColumn.getColumn(allColumns, columnName);
	}
}
