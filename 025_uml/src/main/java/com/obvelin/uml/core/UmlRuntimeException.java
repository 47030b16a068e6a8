/*
 * Unchecked exception for the UML code, with no-argument and message constructors;
 * serialVersionUID is fixed at 1.
 */
package com.obvelin.uml.core;

public class UmlRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public UmlRuntimeException() {
		super();
	}

	public UmlRuntimeException(String message) {
		super(message);
	}
}
