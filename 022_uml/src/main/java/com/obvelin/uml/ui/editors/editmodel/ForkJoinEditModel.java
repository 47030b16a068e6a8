package com.obvelin.uml.ui.editors.editmodel;

import org.eclipse.draw2d.geometry.Dimension;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Fork Join</b></em>'. <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel#getLabel2 <em>Label2</em>}</li>
 * <li>{@link com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel#isHorizontal <em>Horizontal</em>}</li>
 * </ul>
 *
 * @model
 * @generated
 */
public interface ForkJoinEditModel extends StateItemEditModel {
	/**
	 * The default size of a fork/join bar.
	 */
	static final Dimension DEFAULT_SIZE2 = new Dimension(8, 100);

	/**
	 * Returns the value of the '<em><b>Label2</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Label2</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Label2</em>' attribute.
	 * @see #setLabel2(String)
	 * @model
	 * @generated
	 */
	String getLabel2();

	/**
	 * Sets the value of the '{@link com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel#getLabel2 <em>Label2</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Label2</em>' attribute.
	 * @see #getLabel2()
	 * @generated
	 */
	void setLabel2(String value);

	/**
	 * Returns the value of the '<em><b>Horizontal</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Horizontal</em>' attribute isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Horizontal</em>' attribute.
	 * @see #setHorizontal(boolean)
	 * @model
	 * @generated
	 */
	boolean isHorizontal();

	/**
	 * Sets the value of the '{@link com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel#isHorizontal <em>Horizontal</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Horizontal</em>' attribute.
	 * @see #isHorizontal()
	 * @generated
	 */
	void setHorizontal(boolean value);

} // ForkJoinEditModel
