package com.obvelin.uml.ui.editors.editmodel.options;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A named group of element ids, such as one dependency cycle; groups
 * nest. <!-- end-user-doc -->
 * @model
 * @generated
 */
public interface Group extends EObject {
	/**
	 * Returns the element ids. The list contents are of type {@link java.lang.String}.
	 * @model type="java.lang.String"
	 * @generated
	 */
	EList getElements();

	/**
	 * @model
	 * @generated
	 */
	String getLabel();

	void setLabel(String value);

	/**
	 * Returns the sub groups. The list contents are of type
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.Group}.
	 * @model type="com.obvelin.uml.ui.editors.editmodel.options.Group" containment="true"
	 * @generated
	 */
	EList getMembers();

	/**
	 * @model default="-1"
	 * @generated
	 */
	int getLevel();

	void setLevel(int value);

	void addElements(Collection elements);
} // Group
