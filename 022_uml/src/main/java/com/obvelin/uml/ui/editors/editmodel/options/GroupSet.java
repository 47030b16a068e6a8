package com.obvelin.uml.ui.editors.editmodel.options;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A set of groups. <!-- end-user-doc -->
 * @model
 * @generated
 */
public interface GroupSet extends EObject {
	/**
	 * The list contents are of type {@link com.obvelin.uml.ui.editors.editmodel.options.Group}.
	 * @model type="com.obvelin.uml.ui.editors.editmodel.options.Group" containment="true"
	 * @generated
	 */
	EList getGroups();
} // GroupSet
