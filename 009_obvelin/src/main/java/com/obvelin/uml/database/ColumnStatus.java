package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

import org.eclipse.core.runtime.Status;

/**
 * The outcome of a change to a schema element: its severity, where 1 means the change was
 * refused, a message, and the element changed.
 */
public class ColumnStatus extends Status {

	private final Object element;

	public ColumnStatus(int severity, String message, Object element) {
		super(severity, DatabasePlugin.DATABASE_PLUGIN_ID, severity, message, null);
		this.element = element;
	}

	/**
	 * Returns the schema element the change was made to.
	 */
	public Object getElement() {
		return element;
	}
}
