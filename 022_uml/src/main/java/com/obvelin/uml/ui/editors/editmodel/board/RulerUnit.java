package com.obvelin.uml.ui.editors.editmodel.board;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '
 * <em><b>Ruler Unit</b></em>', and utility methods for working with them. The combo boxes of the
 * board settings list the units in this order and map the selection index through
 * {@link #get(int)}. <!-- end-user-doc -->
 * @model
 * @generated
 */
public final class RulerUnit extends AbstractEnumerator {
	public static final int INCHES_VALUE = 0;

	public static final int CENTIMETERS_VALUE = 1;

	public static final int PIXELS_VALUE = 2;

	public static final RulerUnit INCHES_LITERAL = new RulerUnit(INCHES_VALUE, "inches", "inches"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final RulerUnit CENTIMETERS_LITERAL = new RulerUnit(CENTIMETERS_VALUE, "centimeters", "centimeters"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final RulerUnit PIXELS_LITERAL = new RulerUnit(PIXELS_VALUE, "pixels", "pixels"); //$NON-NLS-1$ //$NON-NLS-2$

	private static final RulerUnit[] VALUES_ARRAY = new RulerUnit[] { INCHES_LITERAL, CENTIMETERS_LITERAL, PIXELS_LITERAL, };

	/**
	 * Returns the '<em><b>Ruler Unit</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static RulerUnit get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RulerUnit result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Ruler Unit</b></em>' literal with the specified integer value.
	 * @generated
	 */
	public static RulerUnit get(int value) {
		switch (value) {
			case INCHES_VALUE: return INCHES_LITERAL;
			case CENTIMETERS_VALUE: return CENTIMETERS_LITERAL;
			case PIXELS_VALUE: return PIXELS_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * @generated
	 */
	private RulerUnit(int value, String name, String literal) {
		super(value, name, literal);
	}
} //RulerUnit
