package com.obvelin.uml.ui.editors.editmodel.options;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> What the cycle explorer shows: the project, the cycles found in it
 * and the options of the diagrams made from them. <!-- end-user-doc -->
 * @model
 * @generated
 */
public interface CycleExplorerData extends EObject {
	/**
	 * Returns the cycle sets. The list contents are of type
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.GroupSet}.
	 * @model type="com.obvelin.uml.ui.editors.editmodel.options.GroupSet" containment="true"
	 * @generated
	 */
	EList getCycles();

	/**
	 * Returns the hidden cycles. The list contents are of type
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.Group}.
	 * @model type="com.obvelin.uml.ui.editors.editmodel.options.Group"
	 * @generated
	 */
	EList getClassifiers();

	/**
	 * @model
	 * @generated
	 */
	CycleType getCycleType();

	void setCycleType(CycleType value);

	/**
	 * @model transient="true"
	 * @generated
	 */
	IProject getProject();

	void setProject(IProject value);

	/**
	 * @model containment="true" required="true"
	 * @generated
	 */
	ClassDiagramOptions getDiagramOptions();

	void setDiagramOptions(ClassDiagramOptions value);
} // CycleExplorerData
