package com.obvelin.uml.ui.editors.editmodel.options;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A named set of meta packages. <!-- end-user-doc -->
 * @model
 * @generated
 */
public interface MetaPackageConfiguration extends EObject {
	/**
	 * @model
	 * @generated
	 */
	String getPackageName();

	void setPackageName(String value);

	/**
	 * The list contents are of type
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.MetaPackage}.
	 * @model type="com.obvelin.uml.ui.editors.editmodel.options.MetaPackage" containment="true"
	 * @generated
	 */
	EList getElements();
} // MetaPackageConfiguration
