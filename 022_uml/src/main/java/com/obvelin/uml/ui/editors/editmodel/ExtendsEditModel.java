package com.obvelin.uml.ui.editors.editmodel;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Extends</b></em>'. <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel#getExtensionPoint <em>Extension Point</em>}</li>
 * </ul>
 *
 * @model
 * @generated
 */
public interface ExtendsEditModel extends UseCaseWireEditModel {
	/**
	 * Returns the value of the '<em><b>Extension Point</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Extension Point</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Extension Point</em>' attribute.
	 * @see #setExtensionPoint(String)
	 * @model
	 * @generated
	 */
	String getExtensionPoint();

	/**
	 * Sets the value of the '{@link com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel#getExtensionPoint <em>Extension Point</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Extension Point</em>' attribute.
	 * @see #getExtensionPoint()
	 * @generated
	 */
	void setExtensionPoint(String value);

} // ExtendsEditModel
