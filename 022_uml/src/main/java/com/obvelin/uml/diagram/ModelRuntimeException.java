/*
 * Unchecked exception that carries only a message, with no cause.
 */
package com.obvelin.uml.diagram;

public class ModelRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ModelRuntimeException(String message) {
		super(message);
	}


}
