package com.obvelin.uml.ui.editors.editmodel;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Foreign Key Column</b></em>'. <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link com.obvelin.uml.ui.editors.editmodel.ForeignKeyColumnEditModel#getPosition <em>Position</em>}</li>
 * </ul>
 *
 * @model
 * @generated
 */
public interface ForeignKeyColumnEditModel extends AggregateEditModel {
	/**
	 * Returns the value of the '<em><b>Position</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Position</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Position</em>' attribute.
	 * @see #setPosition(int)
	 * @model
	 * @generated
	 */
	int getPosition();

	/**
	 * Sets the value of the '{@link com.obvelin.uml.ui.editors.editmodel.ForeignKeyColumnEditModel#getPosition <em>Position</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Position</em>' attribute.
	 * @see #getPosition()
	 * @generated
	 */
	void setPosition(int value);

} // ForeignKeyColumnEditModel
