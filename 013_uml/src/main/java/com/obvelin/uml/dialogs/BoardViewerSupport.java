/*
 * Copies a diagram's board settings (rulers, grid, snapping, origin) into GraphicalViewer
 * properties and reads them back again. Pushing does nothing when the diagram has no board, while
 * pulling first creates a default board, so after a pull the diagram always has one. Both
 * directions use the same property keys, so a key renamed in one method must also be renamed in
 * the other.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.BoardDefaults;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.Board;
import com.obvelin.uml.ui.editors.editmodel.board.Ruler;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalViewer;

/**
 * Performs all necessary operations to push the {@link com.obvelin.uml.ui.editors.editmodel.board.Board} state on the viewer, and back.
 * 
 */
public class BoardViewerSupport {

	public static void pushBoardToViewer(GraphicalViewer gv,
			DiagramEditModel diagram) {
		Board b = diagram.getBoard();
		if (b == null)
			return;
		Ruler vr = b.getVerticalRuler();
		// A ruler provider is built only for a ruler that exists; a missing ruler sets that viewer
		// property to null.
		BoardRulerProvider rp = vr != null ? new BoardRulerProvider(b, vr)
				: null;
		gv.setProperty("vertical ruler", rp);
		vr = b.getHorizontalRuler();
		rp = vr != null ? new BoardRulerProvider(b, vr) : null;
		gv.setProperty("horizontal ruler", rp);
		gv.setProperty("ruler$visibility",
				new Boolean(b.isRulerVisible()));
		gv.setProperty("SnapToGeometry.isEnabled", new Boolean(b
				.isGuideVisible()));
		gv.setProperty("SnapToGrid.isEnabled", new Boolean(b.isSnapToGrid()));
		gv.setProperty("SnapToGrid.isVisible", new Boolean(b.isGridVisible()));

		// A missing grid size falls back to 12 by 12, and each zero side is replaced by 12 on its
		// own, so a grid of 0 by 20 becomes 12 by 20.
		Dimension spacing = b.getGridSize();
		if (spacing == null)
			spacing = new Dimension(12, 12);
		// ensure that it never have a zero dimension in the viewer
		if (spacing.width == 0)
			spacing.width = 12;
		if (spacing.height == 0)
			spacing.height = 12;
		gv.setProperty("SnapToGrid.GridSpacing", spacing);

		Point origin = b.getOrigin();
		if (origin == null)
			origin = new Point();
		gv.setProperty("SnapToGrid.GridOrigin", origin);
	}
	
	public static void pullBoardFromViewer(GraphicalViewer gv,
			DiagramEditModel diagram) {
		Board b = diagram.getBoard();
		if (b == null) {
			b = BoardDefaults.createDefaultBoard();
			diagram.setBoard(b);
		}
		Boolean value = (Boolean) gv.getProperty("ruler$visibility");
		// An absent viewer property reads as false here, replacing whatever value the board held
		// before.
		b.setRulerVisible(value != null && value.booleanValue());
		value = (Boolean) gv.getProperty("SnapToGrid.isEnabled");
		b.setSnapToGrid(value != null && value.booleanValue());
		value = (Boolean) gv.getProperty("SnapToGrid.isVisible");
		b.setGridVisible(value != null && value.booleanValue());
		value = (Boolean) gv.getProperty("SnapToGeometry.isEnabled");
		b.setGuideVisible(value != null && value.booleanValue());

		Point origin = (Point) gv.getProperty("SnapToGrid.GridOrigin");
		if (origin == null)
			origin = new Point();
		b.setOrigin(origin);
		Dimension size = (Dimension) gv.getProperty("SnapToGrid.GridSpacing");
		if (size == null)
			size = new Dimension(12, 12);
		b.setGridSize(size);
	}
}
