package com.obvelin.uml.ui.editors.editmodel;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Enumeration</b></em>'. <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel#isSuppressed <em>Suppressed</em>}</li>
 * </ul>
 *
 * @model
 * @generated
 */
public interface EnumerationEditModel extends PrimitiveTypeEditModel {
	/**
	 * Returns the value of the '<em><b>Suppressed</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Suppressed</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Suppressed</em>' attribute.
	 * @see #setSuppressed(boolean)
	 * @model
	 * @generated
	 */
	boolean isSuppressed();

	/**
	 * Sets the value of the '{@link com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel#isSuppressed <em>Suppressed</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Suppressed</em>' attribute.
	 * @see #isSuppressed()
	 * @generated
	 */
	void setSuppressed(boolean value);

} // EnumerationEditModel
