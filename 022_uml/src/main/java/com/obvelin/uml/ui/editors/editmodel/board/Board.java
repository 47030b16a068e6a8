package com.obvelin.uml.ui.editors.editmodel.board;

import com.obvelin.uml.ui.editors.editmodel.ActiveObject;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * <!-- begin-user-doc --> The board of a diagram: its two rulers and its grid settings.
 * <!-- end-user-doc -->
 * @model
 * @generated
 */
public interface Board extends ActiveObject {
	/**
	 * Returns the value of the '<em><b>Horizontal Ruler</b></em>' containment reference.
	 * @model containment="true" required="true"
	 * @generated
	 */
	Ruler getHorizontalRuler();

	void setHorizontalRuler(Ruler value);

	/**
	 * Returns the value of the '<em><b>Vertical Ruler</b></em>' containment reference.
	 * @model containment="true" required="true"
	 * @generated
	 */
	Ruler getVerticalRuler();

	void setVerticalRuler(Ruler value);

	/**
	 * @model default="true"
	 * @generated
	 */
	boolean isGridVisible();

	void setGridVisible(boolean value);

	/**
	 * @model default="false"
	 * @generated
	 */
	boolean isSnapToGrid();

	void setSnapToGrid(boolean value);

	/**
	 * @model default="false"
	 * @generated
	 */
	boolean isRulerVisible();

	void setRulerVisible(boolean value);

	/**
	 * @model
	 * @generated
	 */
	Dimension getGridSize();

	void setGridSize(Dimension value);

	/**
	 * @model
	 * @generated
	 */
	Point getOrigin();

	void setOrigin(Point value);

	/**
	 * @model
	 * @generated
	 */
	RulerUnit getRulerUnit();

	void setRulerUnit(RulerUnit value);

	/**
	 * @model default="true"
	 * @generated
	 */
	boolean isGuideVisible();

	void setGuideVisible(boolean value);
} // Board
