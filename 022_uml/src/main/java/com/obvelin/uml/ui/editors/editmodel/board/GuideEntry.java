package com.obvelin.uml.ui.editors.editmodel.board;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> Ties one model to its position on a guide. <!-- end-user-doc -->
 * @model
 * @generated
 */
public interface GuideEntry extends EObject {
	/**
	 * Returns the value of the '<em><b>Model</b></em>' reference.
	 * @model required="true"
	 * @generated
	 */
	GraphicalEditModel getModel();

	/**
	 * Sets the value of the '{@link com.obvelin.uml.ui.editors.editmodel.board.GuideEntry#getModel <em>Model</em>}' reference.
	 * @generated
	 */
	void setModel(GraphicalEditModel value);

	/**
	 * Returns the value of the '<em><b>Position</b></em>' attribute.
	 * @model
	 * @generated
	 */
	int getPosition();

	/**
	 * Sets the value of the '{@link com.obvelin.uml.ui.editors.editmodel.board.GuideEntry#getPosition <em>Position</em>}' attribute.
	 * @generated
	 */
	void setPosition(int value);
} // GuideEntry
