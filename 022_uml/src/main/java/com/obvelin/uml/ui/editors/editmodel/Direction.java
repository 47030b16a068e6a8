/*
 * Defines two sort directions as EMF enumerators, ASCENDING with value 1 and DESCENDING with value
 * 10. Each uses its upper-case word as both name and literal.
 */
package com.obvelin.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class Direction extends AbstractEnumerator {
	public static final int ASCENDING_VALUE = 1;

	public static final int DESCENDING_VALUE = 10;

	public static final Direction ASCENDING = new Direction(ASCENDING_VALUE,
			"ASCENDING", "ASCENDING");

	public static final Direction DESCENDING = new Direction(DESCENDING_VALUE,
			"DESCENDING", "DESCENDING");

	private static final Direction[] VALUES = { ASCENDING, DESCENDING, };

	public static final List LITERALS = Collections.unmodifiableList(Arrays
			.asList(VALUES));

	/**
	 * Matches by toString against both constants; a string that matches neither, including null,
	 * returns null because equals with null is false.
	 */
	public static Direction getByLiteral(String literal) {
		for (int i = 0; i < VALUES.length; ++i) {
			Direction result = VALUES[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static Direction getByName(String name) {
		for (int i = 0; i < VALUES.length; ++i) {
			Direction result = VALUES[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Only the codes 1 and 10 map to a constant; any other int, such as 2, falls through the
	 * switch and returns null.
	 */
	public static Direction get(int value) {
		switch (value) {
		case ASCENDING_VALUE:
			return ASCENDING;
		case DESCENDING_VALUE:
			return DESCENDING;
		}
		return null;
	}

	private Direction(int value, String name, String literal) {
		super(value, name, literal);
	}
}
