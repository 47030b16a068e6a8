package com.obvelin.uml.ui.editors.editmodel.options;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> One name pattern of a meta package. <!-- end-user-doc -->
 * @model
 * @generated
 */
public interface MetaPackageElement extends EObject {
	/**
	 * @model
	 * @generated
	 */
	String getPattern();

	void setPattern(String value);
} // MetaPackageElement
