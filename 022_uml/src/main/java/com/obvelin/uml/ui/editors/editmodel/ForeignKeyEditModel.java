package com.obvelin.uml.ui.editors.editmodel;

import java.util.List;
import java.util.Map;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Foreign Key</b></em>'. <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel#getEnforced <em>Enforced</em>}</li>
 * <li>{@link com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel#getDataType <em>Data Type</em>}</li>
 * <li>{@link com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel#getOptions <em>Options</em>}</li>
 * <li>{@link com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel#getColumns <em>Columns</em>}</li>
 * <li>{@link com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel#setColumnNames <em>Column Names</em>}</li>
 * </ul>
 *
 * @model
 * @generated
 */
public interface ForeignKeyEditModel extends AggregateEditModel {
	/**
	 * Returns the value of the '<em><b>Enforced</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Enforced</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Enforced</em>' attribute.
	 * @see #setEnforced(Boolean)
	 * @generated
	 */
	Boolean getEnforced();

	/**
	 * Sets the value of the '{@link com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel#getEnforced <em>Enforced</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Enforced</em>' attribute.
	 * @see #getEnforced()
	 * @generated
	 */
	void setEnforced(Boolean value);

	/**
	 * Returns the value of the '<em><b>Data Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Data Type</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Data Type</em>' attribute.
	 * @model
	 * @generated
	 */
	boolean getDataType();

	/**
	 * Returns the value of the '<em><b>Options</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Options</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Options</em>' attribute.
	 * @model
	 * @generated
	 */
	Map getOptions();

	/**
	 * Returns the value of the '<em><b>Columns</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Columns</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Columns</em>' attribute.
	 * @model
	 * @generated
	 */
	List getColumns();

	/**
	 * Sets the value of the '<em>Column Names</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Column Names</em>' attribute.
	 * @generated
	 */
	void setColumnNames(String[] value);

} // ForeignKeyEditModel
