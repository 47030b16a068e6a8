package com.obvelin.uml.editing;

/**
 * A doclet or server definition whose name (or id) is already in its list.
 */
public class DuplicateDocletException extends Exception {

	private static final long serialVersionUID = 1L;

	public DuplicateDocletException(String message) {
		super(message);
	}
}
