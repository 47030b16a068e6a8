/*
 * Checked exception for model errors, offering the four standard Exception constructor forms for
 * message and cause.
 */
package com.obvelin.uml.core;

public class ModelException extends Exception {

	private static final long serialVersionUID = 1L;

	public ModelException() {

	}

	public ModelException(String message) {
		super(message);
	}

	public ModelException(String message, Throwable cause) {
		super(message, cause);
	}

	public ModelException(Throwable cause) {
		super(cause);
	}

}
