package com.obvelin.uml.diagram.support;

/**
 * Keeps a dependency count.
 */
class Counter {
	/** the value */
	public int count = 0;
}
