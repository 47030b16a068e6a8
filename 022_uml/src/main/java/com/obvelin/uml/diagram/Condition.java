package com.obvelin.uml.diagram;

/**
 * Boolean condition evaluation.
 */
public interface Condition extends CommandResult {

	/**
	 * ALWAYS and NEVER are shared constant conditions.
	 */
	boolean evaluate();

	/**
	 * True condition.
	 */
	Condition ALWAYS = new BooleanValue(true);
	/**
	 * False condition.
	 */
	Condition NEVER = new BooleanValue(false);
}
