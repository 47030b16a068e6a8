package com.obvelin.uml.ui.editors.editmodel.options;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '
 * <em><b>Diagram Save Option</b></em>', and utility methods for working with them. A diagram
 * the licence checks refuse is kept IN_MEMORY, or NEVER_SAVE when loaded. <!-- end-user-doc -->
 * @model
 * @generated
 */
public final class DiagramSaveOption extends AbstractEnumerator {
	public static final int USER_SAVE_VALUE = 0;

	public static final int CREATED_SAVE_VALUE = 1;

	public static final int NEVER_SAVE_VALUE = 2;

	public static final int AUTO_SAVE_VALUE = 3;

	public static final int IN_MEMORY_VALUE = 4;

	public static final DiagramSaveOption USER_SAVE = new DiagramSaveOption(USER_SAVE_VALUE, "userSave", "userSave"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final DiagramSaveOption CREATED_SAVE = new DiagramSaveOption(CREATED_SAVE_VALUE, "createdSave", "createdSave"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final DiagramSaveOption NEVER_SAVE = new DiagramSaveOption(NEVER_SAVE_VALUE, "neverSave", "neverSave"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final DiagramSaveOption AUTO_SAVE = new DiagramSaveOption(AUTO_SAVE_VALUE, "autoSave", "autoSave"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final DiagramSaveOption IN_MEMORY = new DiagramSaveOption(IN_MEMORY_VALUE, "inMemory", "inMemory"); //$NON-NLS-1$ //$NON-NLS-2$

	private static final DiagramSaveOption[] VALUES_ARRAY = new DiagramSaveOption[] { USER_SAVE, CREATED_SAVE, NEVER_SAVE, AUTO_SAVE, IN_MEMORY, };

	/**
	 * Returns the '<em><b>Diagram Save Option</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static DiagramSaveOption get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DiagramSaveOption result = VALUES_ARRAY[i];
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
	private DiagramSaveOption(int value, String name, String literal) {
		super(value, name, literal);
	}
} //DiagramSaveOption
