/*
 * Unchecked exception that carries only a message for diagram failures.
 */
package com.obvelin.uml.diagram;

public class DiagramException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DiagramException(String message) {
		super(message);
	}

}
