package com.obvelin.uml.database;

import java.io.Serializable;

/**
 * Base of the ordering tests of database elements. Each test answers whether the first element
 * sorts strictly before the second; a subclass overrides the test it orders by. Unless
 * overridden, a test finds no order (false), so the elements stay as they are.
 */
public abstract class AbstractComparator implements Serializable {

	public static final long serialVersionUID = 1L;

	public boolean compare(Object first, Object second) {
		return false;
	}

	public boolean lessThan(Object first, Object second) {
		return false;
	}

	public boolean isLessThan(Object first, Object second) {
		return false;
	}

	public boolean isAfter(Object first, Object second) {
		return false;
	}

	public boolean isGreater(Object first, Object second) {
		return false;
	}

}
