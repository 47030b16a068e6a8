package com.obvelin.uml.edit;

/**
 * Error used to end lookahead scanning early.
 * 
 */
public final class LookaheadException extends Error {

	private LookaheadException() {
	}

	/**
	 * The argument is ignored. The parser passes null to build its one shared instance.
	 */
	public LookaheadException(LookaheadException other) {
		this();
	}
}
