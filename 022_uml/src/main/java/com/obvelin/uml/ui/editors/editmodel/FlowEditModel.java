package com.obvelin.uml.ui.editors.editmodel;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Flow</b></em>'. <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link com.obvelin.uml.ui.editors.editmodel.FlowEditModel#getFlowLabel <em>Flow Label</em>}</li>
 * </ul>
 *
 * @model
 * @generated
 */
public interface FlowEditModel extends WireEditModel {
	/**
	 * Returns the value of the '<em><b>Flow Label</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Flow Label</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Flow Label</em>' attribute.
	 * @see #setFlowLabel(String)
	 * @model
	 * @generated
	 */
	String getFlowLabel();

	/**
	 * Sets the value of the '{@link com.obvelin.uml.ui.editors.editmodel.FlowEditModel#getFlowLabel <em>Flow Label</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Flow Label</em>' attribute.
	 * @see #getFlowLabel()
	 * @generated
	 */
	void setFlowLabel(String value);

} // FlowEditModel
