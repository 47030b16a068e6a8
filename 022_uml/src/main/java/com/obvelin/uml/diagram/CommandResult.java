package com.obvelin.uml.diagram;

/**
 * What preparing an operation on an edit model yields: whether the operation may go on. The
 * prepared result is handed back when the operation is run.
 */
public interface CommandResult {
	/**
	 * A result that always lets the operation go on.
	 */
	CommandResult ALWAYS = new FlaggedMap(true);

	/**
	 * A result that always stops the operation.
	 */
	CommandResult NEVER = new FlaggedMap(false);

	boolean evaluate();
}
