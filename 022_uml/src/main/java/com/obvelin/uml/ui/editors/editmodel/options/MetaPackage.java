package com.obvelin.uml.ui.editors.editmodel.options;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A named package made of the elements whose names match its patterns.
 * <!-- end-user-doc -->
 * @model
 * @generated
 */
public interface MetaPackage extends EObject {
	/**
	 * @model
	 * @generated
	 */
	String getPackageName();

	void setPackageName(String value);

	/**
	 * The list contents are of type
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement}.
	 * @model type="com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement" containment="true"
	 * @generated
	 */
	EList getElements();
} // MetaPackage
