/*
 * An unchecked Error subclass that carries only a message.
 */
package com.obvelin.uml.core;

public class FatalError extends Error {

	private static final long serialVersionUID = 1L;

	public FatalError(String msg) {
		super(msg);
	}
}
