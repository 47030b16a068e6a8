package com.obvelin.uml.common.diagrams;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Type-safe enumeration built on EMF's AbstractEnumerator; the int codes 0 to 2 map one to one to
 * the three literals below.
 */
public final class AnchorType extends AbstractEnumerator {
	public static final int AUTOMATIC = 0;

	public static final int FIXED_AT_EDGE = 1;

	public static final int CHOP_BOX = 2;

	public static final AnchorType AUTOMATIC_LITERAL = new AnchorType(
			AUTOMATIC, "Automatic", "Automatic"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final AnchorType FIXED_AT_EDGE_LITERAL = new AnchorType(
			FIXED_AT_EDGE, "FixedAtEdge", "FixedAtEdge"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final AnchorType CHOP_BOX_LITERAL = new AnchorType(CHOP_BOX,
			"ChopBox", "ChopBox"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * An array of all the '<em><b>Anchor Type</b></em>' enumerators.
	 */
	private static final AnchorType[] VALUES_ARRAY = new AnchorType[] {
			AUTOMATIC_LITERAL, FIXED_AT_EDGE_LITERAL, CHOP_BOX_LITERAL, };

	/**
	 * A public read-only list of all the '<em><b>Anchor Type</b></em>'
	 * enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays
			.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Anchor Type</b></em>' literal with the specified
	 * literal value.
	 */
	public static AnchorType get(String literal) {
		// Matches on toString, which AbstractEnumerator returns as the literal; a null argument
		// never matches.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AnchorType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// An unknown literal gives null, not an exception, so callers must check the result.
		return null;
	}

	/**
	 * Returns the '<em><b>Anchor Type</b></em>' literal with the specified name.
	 */
	public static AnchorType getByName(String name) {
		// Name and literal are the same strings here, so this finds the same value as get(String).
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AnchorType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Anchor Type</b></em>' literal with the specified
	 * integer value.
	 */
	public static AnchorType get(int value) {
		// A new anchor type needs a constant, a literal, a case here and an entry in VALUES_ARRAY.
		switch (value) {
		case AUTOMATIC:
			return AUTOMATIC_LITERAL;
		case FIXED_AT_EDGE:
			return FIXED_AT_EDGE_LITERAL;
		case CHOP_BOX:
			return CHOP_BOX_LITERAL;
		}
		// Any int outside 0 to 2 yields null.
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private AnchorType(int value, String name, String literal) {
		super(value, name, literal);
	}

}
