/*
 * Copies ruler, grid and snap settings between a diagram's Board and the properties of a GEF
 * GraphicalViewer. writeBoardToViewer pushes board values into viewer properties and does nothing
 * when the diagram has no board. readBoardFromViewer reads the same properties back, first
 * creating a default board when none exists. Each board flag is written to and read from the same
 * property key, so a write followed by a read returns the flags unchanged.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.BoardRulerProvider;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.Board;
import com.obvelin.uml.ui.editors.editmodel.board.Ruler;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalViewer;

public class RulerPropertySync {
    public static void writeBoardToViewer(GraphicalViewer viewer, DiagramEditModel diagram) {
        Board board = diagram.getBoard();
        if (board == null)
            return;
        Ruler ruler = board.getHorizontalRuler();
        // The horizontal ruler is published under the vertical ruler key and the vertical ruler
        // under the horizontal key; a missing ruler sets the property to null.
        BoardRulerProvider adapter = null;
        if (ruler != null)
            adapter = new BoardRulerProvider(board, ruler);
        viewer.setProperty("vertical ruler", adapter);
        ruler = board.getVerticalRuler();
        adapter = null;
        if (ruler != null)
            adapter = new BoardRulerProvider(board, ruler);
        viewer.setProperty("horizontal ruler", adapter);
        viewer.setProperty("ruler$visibility", new Boolean(board.isGridVisible()));
        viewer.setProperty("SnapToGeometry.isEnabled", new Boolean(board.isSnapToGrid()));
        viewer.setProperty("SnapToGrid.isEnabled", new Boolean(board.isRulerVisible()));
        viewer.setProperty("SnapToGrid.isVisible", new Boolean(board.isGuideVisible()));
        Dimension size = board.getGridSize();
        // A missing grid size becomes 12 by 12 and a zero side becomes 12, so a size of 0 by 20 is
        // sent as 12 by 20.
        if (size == null)
            size = new Dimension(12, 12);
        if (size.width == 0)
            size.width = 12;
        if (size.height == 0)
            size.height = 12;
        viewer.setProperty("SnapToGrid.GridSpacing", size);
        Point origin = board.getOrigin();
        if (origin == null)
            origin = new Point();
        viewer.setProperty("SnapToGrid.GridOrigin", origin);
    }

    public static void readBoardFromViewer(GraphicalViewer viewer, DiagramEditModel diagram) {
        Board board = diagram.getBoard();
        if (board == null) {
            board = BoardDefaults.createDefaultBoard();
            diagram.setBoard(board);
        }
        Boolean visibility = (Boolean) viewer.getProperty("ruler$visibility");
        // An absent property reads as false.
        board.setGridVisible(visibility != null && visibility.booleanValue());
        Boolean guide = (Boolean) viewer.getProperty("SnapToGrid.isEnabled");
        board.setRulerVisible(guide != null && guide.booleanValue());
        Boolean ruler = (Boolean) viewer.getProperty("SnapToGrid.isVisible");
        board.setGuideVisible(ruler != null && ruler.booleanValue());
        Boolean shape = (Boolean) viewer.getProperty("SnapToGeometry.isEnabled");
        board.setSnapToGrid(shape != null && shape.booleanValue());
        Point origin = (Point) viewer.getProperty("SnapToGrid.GridOrigin");
        if (origin == null)
            origin = new Point();
        board.setOrigin(origin);
        Dimension size = (Dimension) viewer.getProperty("SnapToGrid.GridSpacing");
        // Only a missing spacing is defaulted here; zero sides are stored as they are.
        if (size == null)
            size = new Dimension(12, 12);
        board.setGridSize(size);
    }
}
