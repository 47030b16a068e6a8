/*
 * Unchecked error with a message; the source exception is kept in its own field and is not passed
 * as the cause.
 */
package com.obvelin.uml.database;

public class SchemaLoadError extends Error {
	public static final long serialVersionUID = 1L;

	private Exception source;

	public SchemaLoadError(String message, Exception source) {
		super(message);
		this.source = source;
	}

	Exception getSource() {
		return source;
	}
}
