package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseView;

/**
 * Changes a view of a schema: the view named by the name gets the entity name and the
 * description. The change is refused (severity 1) when the view does not exist, the new name is
 * empty or another view of the schema has it.
 */
public class ViewModel implements Command2 {

	private static final String LINE = System.getProperty("line.separator"); //$NON-NLS-1$

	private final DatabaseSchema schema;

	/** the name of the view as it stands */
	private String name;

	private String entityName;

	private String description;

	public ViewModel(DatabaseSchema schema, String entityName) {
		this.schema = schema;
		this.entityName = entityName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	private DatabaseView findView() {
		return (DatabaseView) DatabaseAbstractColumn.findByName(schema.getViews(), name);
	}

	/**
	 * Returns the SQL that renames the view, or null when the name stays.
	 */
	public String generateSql() {
		if (name == null || entityName == null || name.equals(entityName)) {
			return null;
		}
		return "ALTER VIEW " + name + " RENAME TO " + entityName + ";" + LINE; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public ColumnStatus check() {
		DatabaseView view = findView();
		if (view == null) {
			return new ColumnStatus(1, name, schema);
		}
		DatabaseObject other = DatabaseAbstractColumn.findByName(schema.getViews(), entityName);
		if (entityName == null || entityName.trim().length() == 0 || (other != null && other != view)) {
			return new ColumnStatus(1, entityName, view);
		}
		return new ColumnStatus(0, entityName, view);
	}

	public ColumnStatus perform() {
		DatabaseView view = findView();
		view.setName(entityName);
		view.setDescription(description);
		return new ColumnStatus(0, entityName, view);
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
