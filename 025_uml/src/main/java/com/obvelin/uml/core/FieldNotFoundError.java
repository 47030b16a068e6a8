/*
 * Unchecked Error for a field that does not exist, carrying the FieldInfo whose name forms the
 * message.
 */
package com.obvelin.uml.core;

public class FieldNotFoundError extends Error {
	private static final long serialVersionUID = 1L;
	private FieldInfo field;

	public FieldNotFoundError(FieldInfo field) {
		super("Field " + field.getName() + " does not exist");
		this.field = field;
	}
	
	public FieldInfo getField() {
		return field;
	}
	
}
