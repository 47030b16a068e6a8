package com.obvelin.uml.ui.editors.editmodel.board;

import com.obvelin.uml.ui.editors.editmodel.ActiveObject;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.HashMap;
import java.util.Set;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> A guide line on a ruler; its entries tie models to positions on it.
 * <!-- end-user-doc -->
 * @model
 * @generated
 */
public interface Guide extends ActiveObject {
	/**
	 * Returns the value of the '<em><b>Entries</b></em>' containment reference list. The list
	 * contents are of type {@link com.obvelin.uml.ui.editors.editmodel.board.GuideEntry}.
	 * @model type="com.obvelin.uml.ui.editors.editmodel.board.GuideEntry" containment="true"
	 * @generated
	 */
	EList getEntries();

	/**
	 * Returns the value of the '<em><b>Offset</b></em>' attribute.
	 * @model
	 * @generated
	 */
	int getOffset();

	/**
	 * Sets the value of the '{@link com.obvelin.uml.ui.editors.editmodel.board.Guide#getOffset <em>Offset</em>}' attribute.
	 * @generated
	 */
	void setOffset(int value);

	/**
	 * Returns the entries indexed by their model.
	 * @model transient="true" changeable="false"
	 * @generated
	 */
	HashMap getEntryMap();

	Set getModels();

	int getPositionFor(GraphicalEditModel model);

	void removeModel(GraphicalEditModel model);

	void setPositionFor(GraphicalEditModel model, int position);

	/**
	 * Returns whether the guide stands on a horizontal ruler.
	 */
	boolean isVisible();
} // Guide
