package com.obvelin.uml.reverse;

/**
 * Kinds of values tracked by the simulator.
 */
public interface StateKinds {
	/**
	 * 0 is also the default kind of a new StackEntry and the value pendingKind is reset to.
	 */
	int KIND_NONE = 0;

	int KIND_LOCAL = 1;

	int KIND_STACK = 2;

}
