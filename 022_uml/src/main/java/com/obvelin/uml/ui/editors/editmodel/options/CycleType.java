package com.obvelin.uml.ui.editors.editmodel.options;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '
 * <em><b>Cycle Type</b></em>', and utility methods for working with them. The level at
 * which the cycle explorer looks for dependency cycles. <!-- end-user-doc -->
 * @model
 * @generated
 */
public final class CycleType extends AbstractEnumerator {
	public static final int CLASSIFIER_VALUE = 0;

	public static final int PACKAGE_VALUE = 1;

	public static final CycleType CLASSIFIER = new CycleType(CLASSIFIER_VALUE, "classifier", "classifier"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final CycleType PACKAGE = new CycleType(PACKAGE_VALUE, "package", "package"); //$NON-NLS-1$ //$NON-NLS-2$

	private static final CycleType[] VALUES_ARRAY = new CycleType[] { CLASSIFIER, PACKAGE, };

	/**
	 * Returns the '<em><b>Cycle Type</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static CycleType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			CycleType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}


	/**
	 * Only this class can construct instances.
	 * @generated
	 */
	private CycleType(int value, String name, String literal) {
		super(value, name, literal);
	}
} //CycleType
