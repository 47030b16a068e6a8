package com.obvelin.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '
 * <em><b>Frame Type</b></em>', and utility methods for working with them.
 * <!-- end-user-doc -->
 */
public final class FrameType extends AbstractEnumerator {
	/**
	 * The '<em><b>Alt</b></em>' literal value. <!-- begin-user-doc --> <!--
	 * end-user-doc --> <p>
	 * If the meaning of '<em><b>Alt</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #ALT
	 * @model name="alt"
	 * @generated
	 * @ordered
	 */
	public static final int ALT_VALUE = 0;
	/**
	 * The '<em><b>Loop</b></em>' literal value. <!-- begin-user-doc --> <!--
	 * end-user-doc --> <p>
	 * If the meaning of '<em><b>Loop</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #LOOP
	 * @model name="loop"
	 * @generated
	 * @ordered
	 */
	public static final int LOOP_VALUE = 1;
	/**
	 * The '<em><b>Opt</b></em>' literal value. <!-- begin-user-doc --> <!--
	 * end-user-doc --> <p>
	 * If the meaning of '<em><b>Opt</b></em>' literal object isn't clear, there
	 * really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #OPT
	 * @model name="opt"
	 * @generated
	 * @ordered
	 */
	public static final int OPT_VALUE = 2;
	/**
	 * The '<em><b>Par</b></em>' literal value. <!-- begin-user-doc --> <!--
	 * end-user-doc --> <p>
	 * If the meaning of '<em><b>Par</b></em>' literal object isn't clear, there
	 * really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #PAR
	 * @model name="par"
	 * @generated
	 * @ordered
	 */
	public static final int PAR_VALUE = 3;
	/**
	 * The '<em><b>Region</b></em>' literal value. <!-- begin-user-doc --> <!--
	 * end-user-doc --> <p>
	 * If the meaning of '<em><b>Region</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #REGION
	 * @model name="region"
	 * @generated
	 * @ordered
	 */
	public static final int REGION_VALUE = 4;
	/**
	 * The '<em><b>Alt</b></em>' literal object. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #ALT_VALUE
	 * @generated
	 * @ordered
	 */
	public static final FrameType ALT = new FrameType(ALT_VALUE, "alt", "alt");
	/**
	 * The '<em><b>Loop</b></em>' literal object. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #LOOP_VALUE
	 * @generated
	 * @ordered
	 */
	public static final FrameType LOOP = new FrameType(LOOP_VALUE, "loop", "loop");
	/**
	 * The '<em><b>Opt</b></em>' literal object. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #OPT_VALUE
	 * @generated
	 * @ordered
	 */
	public static final FrameType OPT = new FrameType(OPT_VALUE, "opt", "opt");
	/**
	 * The '<em><b>Par</b></em>' literal object. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #PAR_VALUE
	 * @generated
	 * @ordered
	 */
	public static final FrameType PAR = new FrameType(PAR_VALUE, "par", "par");

	/**
	 * The '<em><b>Region</b></em>' literal object. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #REGION_VALUE
	 * @generated
	 * @ordered
	 */
	public static final FrameType REGION = new FrameType(REGION_VALUE, "region", "region");

	/**
	 * An array of all the '<em><b>Frame Type</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final FrameType[] ALL_ARRAY = new FrameType[]{ALT, LOOP, OPT, PAR, REGION,};

	/**
	 * The '<em><b>Frame Type</b></em>' enumerators. An array giving the
	 * names of the enumerators. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	public static final String[] NAMES = new String[]{ALT.getName(), LOOP.getName(), OPT.getName(), PAR.getName(), REGION.getName()};

	/**
	 * The '<em><b>Frame Type</b></em>' enumerators. A
	 * <code>List</code> of all the enumerator values. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUE_LIST = Collections.unmodifiableList(Arrays.asList(ALL_ARRAY));

	/**
	 * Returns the '<em><b>Frame Type</b></em>' literal with the specified
	 * literal value. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public static FrameType getByLiteral(String literal) {
		for (int i = 0; i < ALL_ARRAY.length; ++i) {
			FrameType result = ALL_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Frame Type</b></em>' literal with the specified
	 * name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public static FrameType getByName(String name) {
		for (int i = 0; i < ALL_ARRAY.length; ++i) {
			FrameType result = ALL_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Frame Type</b></em>' literal with the specified
	 * integer value. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public static FrameType get(int value) {
		switch (value) {
			case ALT_VALUE :
				return ALT;
			case LOOP_VALUE :
				return LOOP;
			case OPT_VALUE :
				return OPT;
			case PAR_VALUE :
				return PAR;
			case REGION_VALUE :
				return REGION;
		}
		return null;
	}

	/**
	 * Only this class can construct instances. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	private FrameType(int value, String name, String literal) {
		super(value, name, literal);
	}
} // FrameType
