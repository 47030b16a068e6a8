/*
 * Builds a new Board through the board factory. Its display flags, position, size, horizontal gap,
 * overlap tolerance and coverage ratio are all seeded from UMLPreferences, and the location and
 * size helpers expose the same defaults to other callers.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.board.Board;
import com.obvelin.uml.ui.editors.editmodel.board.BoardFactory;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * The board defaults.
 */
public class BoardDefaults {
	public static Board createBoard() {
		Board board = BoardFactory.eINSTANCE.createBoard();
		board.setShowGrid(UMLPreferences.isShowGrid());
		board.setAutoLayoutWhenAdd(UMLPreferences.isAutoLayoutWhenAdd());
		board.setLocation(getDefaultLocation());
		board.setSize(getDefaultSize());
		// Both spacing objects are fresh factory instances; only the horizontal gap is then taken
		// from preferences, so vertical spacing keeps what the factory gives it.
		board.setHorizontalSpacing(BoardFactory.eINSTANCE.createSpacing());
		board.setHorizontalGap(UMLPreferences.getHorizontalGap());
		board.setVerticalSpacing(BoardFactory.eINSTANCE.createSpacing());
		board.setOverlapTolerance(UMLPreferences.getOverlapTolerance());
		board.setCoverageRatio(UMLPreferences.getCoverageRatio());
		return board;
	}

	/**
	 * Each call builds a new Point from the current preference values.
	 */
	public static Point getDefaultLocation() {
		return new Point(UMLPreferences.getBoardX(), UMLPreferences.getBoardY());
	}
	
	public static Dimension getDefaultSize() {
		return new Dimension(UMLPreferences.getBoardWidth(), UMLPreferences
				.getBoardHeight());
	}
}
