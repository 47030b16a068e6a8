package com.obvelin.uml.diagram;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Element Category</b></em>'.
 *
 *  
 * @see ElementCategory
 * @model
 * @generated
 */
public class ElementCategory extends AbstractEnumerator {
	/**
	 * The '<em><b>None</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NONE
	 * @generated
	 * @ordered
	 */
	public static final int NONE_ID = 0;

	/**
	 * The '<em><b>Javadoc</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #JAVADOC
	 * @generated
	 * @ordered
	 */
	public static final int JAVADOC_ID = 1;

	/**
	 * The '<em><b>Modifiers</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MODIFIERS
	 * @generated
	 * @ordered
	 */
	public static final int MODIFIERS_ID = 2;

	/**
	 * The '<em><b>Annotations</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #ANNOTATIONS
	 * @generated
	 * @ordered
	 */
	public static final int ANNOTATIONS_ID = 3;

	/**
	 * The '<em><b>User Defined</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #USER_DEFINED
	 * @generated
	 * @ordered
	 */
	public static final int USER_DEFINED_ID = 4;

	/**
	 * The '<em><b>None</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NONE_ID
	 * @generated
	 * @ordered
	 */
	public static final ElementCategory NONE = new ElementCategory(NONE_ID, ""); //$NON-NLS-1$

	/**
	 * The '<em><b>Javadoc</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #JAVADOC_ID
	 * @generated
	 * @ordered
	 */
	public static final ElementCategory JAVADOC = new ElementCategory(JAVADOC_ID, "Javadoc"); //$NON-NLS-1$

	/**
	 * The '<em><b>Modifiers</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MODIFIERS_ID
	 * @generated
	 * @ordered
	 */
	public static final ElementCategory MODIFIERS = new ElementCategory(MODIFIERS_ID, "Modifiers"); //$NON-NLS-1$

	/**
	 * The '<em><b>Annotations</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #ANNOTATIONS_ID
	 * @generated
	 * @ordered
	 */
	public static final ElementCategory ANNOTATIONS = new ElementCategory(ANNOTATIONS_ID, "Annotations"); //$NON-NLS-1$

	/**
	 * The '<em><b>User Defined</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #USER_DEFINED_ID
	 * @generated
	 * @ordered
	 */
	public static final ElementCategory USER_DEFINED = new ElementCategory(USER_DEFINED_ID, "UserDefined"); //$NON-NLS-1$

	/**
	 * An array of all the '<em><b>Element Category</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final ElementCategory[] VALUES = {
		NONE,
		JAVADOC,
		MODIFIERS,
		ANNOTATIONS,
		USER_DEFINED,
	};

	/**
	 * A public read-only list of all the '<em><b>Element Category</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUE_LIST = Collections.unmodifiableList(Arrays.asList(VALUES));

	/**
	 * Returns the '<em><b>Element Category</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @model 
	 * @generated
	 */
	public static ElementCategory fromString(String literal) {
		for (int i = 0; i < VALUES.length; ++i) {
			ElementCategory result = VALUES[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Element Category</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @model 
	 * @generated
	 */
	public static ElementCategory fromInt(int value) {
		switch (value) {
			case NONE_ID: return NONE;
			case JAVADOC_ID: return JAVADOC;
			case MODIFIERS_ID: return MODIFIERS;
			case ANNOTATIONS_ID: return ANNOTATIONS;
			case USER_DEFINED_ID: return USER_DEFINED;
		}
		throw new UnknownError(String.valueOf(value));
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private ElementCategory(int value, String name) {
		super(value, name);
	}

} //ElementCategory
