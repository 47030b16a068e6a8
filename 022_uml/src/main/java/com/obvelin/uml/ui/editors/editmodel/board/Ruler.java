package com.obvelin.uml.ui.editors.editmodel.board;

import com.obvelin.uml.ui.editors.editmodel.ActiveObject;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> A ruler of a diagram board; it contains the guides set on it.
 * <!-- end-user-doc -->
 * @model
 * @generated
 */
public interface Ruler extends ActiveObject {
	/**
	 * Returns the value of the '<em><b>Guides</b></em>' containment reference list. The list
	 * contents are of type {@link com.obvelin.uml.ui.editors.editmodel.board.Guide}.
	 * @model type="com.obvelin.uml.ui.editors.editmodel.board.Guide" containment="true"
	 * @generated
	 */
	EList getGuides();

	/**
	 * @model
	 * @generated
	 */
	void addGuide(Guide guide);

	/**
	 * @model
	 * @generated
	 */
	void removeGuide(Guide guide);

	/**
	 * Returns whether this is the board's vertical ruler.
	 * @model
	 * @generated
	 */
	boolean isVertical();
} // Ruler
