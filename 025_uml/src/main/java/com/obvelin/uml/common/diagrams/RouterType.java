package com.obvelin.uml.common.diagrams;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Router Type</b></em>',
 * and utility methods for working with them.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.obvelin.uml.common.diagrams.RouterType#get(int) <em>Get</em>}</li>
 *   <li>{@link com.obvelin.uml.common.diagrams.RouterType#getValue() <em>Value</em>}</li>
 *   <li>{@link com.obvelin.uml.common.diagrams.RouterType#getName() <em>Name</em>}</li>
 *   <li>{@link com.obvelin.uml.common.diagrams.RouterType#getLiteral() <em>Literal</em>}</li>
 * </ul>
 * </p>
 */

public final class RouterType extends AbstractEnumerator {
	/**
	 * The int codes 0 to 3 match each literal's position in VALUES_ARRAY; for example, MANHATTAN =
	 * 2 is element 2.
	 */
	public static final int DEFAULT = 0;

	public static final int MANUAL = 1;

	public static final int MANHATTAN = 2;
	
	public static final int GENERALIZATION_MANHATTAN = 3;

	public static final RouterType DEFAULT_LITERAL = new RouterType(DEFAULT,
			"Default", "Default"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final RouterType MANUAL_LITERAL = new RouterType(MANUAL,
			"Manual", "Manual"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final RouterType MANHATTAN_LITERAL = new RouterType(
			MANHATTAN, "Manhattan", "Manhattan"); //$NON-NLS-1$ //$NON-NLS-2$
	
	public static final RouterType GENERALIZATION_MANHATTAN_LITERAL = new RouterType(
			GENERALIZATION_MANHATTAN, "GeneralizationManhattan", "GeneralizationManhattan"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * An array of all the '<em><b>Router Type</b></em>' enumerators.
	 */
	private static final RouterType[] VALUES_ARRAY = new RouterType[] {
			DEFAULT_LITERAL, MANUAL_LITERAL, MANHATTAN_LITERAL, GENERALIZATION_MANHATTAN_LITERAL };

	/**
	 * A public read-only list of all the '<em><b>Router Type</b></em>'
	 * enumerators (unmodifiableList).
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays
			.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Router Type</b></em>' literal with the specified
	 * literal value.
	 */
	public static RouterType get(String literal) {
		// Compares against toString, which is the literal. "Manhattan" gives MANHATTAN_LITERAL,
		// but "manhattan" gives null because equals is case-sensitive.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RouterType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Router Type</b></em>' literal with the specified
	 * name.
	 */
	public static RouterType getByName(String name) {
		// Name and literal strings are identical for every value, so this agrees with get(String).
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RouterType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Router Type</b></em>' literal with the specified
	 * integer value.
	 */
	public static RouterType get(int value) {
		// A new router type needs a constant, a literal, a case here and an entry in VALUES_ARRAY,
		// or lookups will miss it.
		switch (value) {
		case DEFAULT:
			return DEFAULT_LITERAL;
		case MANUAL:
			return MANUAL_LITERAL;
		case MANHATTAN:
			return MANHATTAN_LITERAL;
		case GENERALIZATION_MANHATTAN:
			return GENERALIZATION_MANHATTAN_LITERAL;
		}
		// Values outside 0 to 3 return null rather than throwing.
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private RouterType(int value, String name, String literal) {
		// The class is final and the constructor private, so the four literals above are the only
		// instances and identity comparison is enough.
		super(value, name, literal);
	}

}
