/*
 * Builds a new board from UMLPreferences: its ruler, guide, grid and snap flags, its origin, grid
 * size and ruler unit, plus fresh horizontal and vertical rulers.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.board.Board;
import com.obvelin.uml.ui.editors.editmodel.board.BoardFactory;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * Set the Board's basic attributes according to UML Preference setting
 * {@link UMLPreferences}
 */
public class BoardDefaults {

	public static Board createDefaultBoard() {
		Board board = BoardFactory.eINSTANCE.createBoard();

		board.setRulerVisible(UMLPreferences.isDiagramOption1());
		board.setGuideVisible(UMLPreferences.isDiagramOption2());
		board.setOrigin(defaultOrigin());
		// The grid size comes from the same preference pair that defaultSize exposes, so the two
		// stay in step.
		board.setGridSize(defaultSize());

		board.setHorizontalRuler(BoardFactory.eINSTANCE.createRuler());
		board.setRulerUnit(UMLPreferences.getRulerUnit());

		board.setVerticalRuler(BoardFactory.eINSTANCE.createRuler());

		board.setGridVisible(UMLPreferences.isDiagramOption3());
		board.setSnapToGrid(UMLPreferences.isDiagramOption4());
		return board;
	}

	/**
	 * Reads the preferences on every call, so a changed setting shows up in the next board or
	 * origin.
	 */
	public static Point defaultOrigin() {
		return new Point(UMLPreferences.getDiagramSize1(), UMLPreferences.getDiagramSize2());
	}

	public static Dimension defaultSize() {
		return new Dimension(UMLPreferences.getDiagramSize3(), UMLPreferences.getDiagramSize4());
	}
}
