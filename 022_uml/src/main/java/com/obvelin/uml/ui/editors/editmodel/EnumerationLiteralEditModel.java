package com.obvelin.uml.ui.editors.editmodel;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Enumeration Literal</b></em>'. <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel#getValue <em>Value</em>}</li>
 * </ul>
 *
 * @model
 * @generated
 */
public interface EnumerationLiteralEditModel extends MemberEditModel {
	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Value</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Value</em>' attribute.
	 * @model
	 * @generated
	 */
	int getValue();

} // EnumerationLiteralEditModel
