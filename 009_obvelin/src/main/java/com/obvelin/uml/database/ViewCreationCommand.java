package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseView;

/**
 * Creates a view of a schema from its name and its SQL definition. The creation is refused
 * (severity 1) when the name is empty or a view of that name is in the schema already.
 */
public class ViewCreationCommand implements Command2 {

	private static final String LINE = System.getProperty("line.separator"); //$NON-NLS-1$

	private final DatabaseSchema schema;

	private String name;

	private String label;

	private String definition;

	public ViewCreationCommand(DatabaseSchema schema, String name) {
		this.schema = schema;
		this.name = name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	/**
	 * Returns the SQL that creates the view.
	 */
	public String getStatements() {
		return "CREATE VIEW " + name + " AS" + LINE + "    " + (definition != null ? definition : "") + ";" + LINE; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}

	public ColumnStatus check() {
		if (name == null || name.trim().length() == 0
				|| DatabaseAbstractColumn.findByName(schema.getViews(), name) != null) {
			return new ColumnStatus(1, label != null ? label : name, schema);
		}
		return new ColumnStatus(0, name, schema);
	}

	public ColumnStatus perform() {
		DatabaseView view = new DatabaseView(schema, name);
		schema.addChildren(view);
		return new ColumnStatus(0, name, view);
	}

	public Command2 getUndoHandle() {
		return null;
	}

	/**
	 * Creates the view when it can be created; returns why not otherwise.
	 */
	public ColumnStatus execute() {
		return Command2.performChecked(this);
	}
}
