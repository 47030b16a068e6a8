/*
 * Unchecked exception whose message is "Circular connection" followed directly by the given text,
 * with no separator added.
 */
package com.obvelin.uml.common.diagrams.layouts;

public class CircularConnectionException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public CircularConnectionException() {
		this("");
	}

	public CircularConnectionException(String message) {
		super("Circular connection" + message);
	}
}
