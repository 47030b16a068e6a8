/*
 * Records a change to a diagram's description and its board settings as an undoable command; the
 * board settings are grid visibility and snapping, ruler and guide visibility, origin, grid size
 * and ruler unit. Callers fill in the new values through the setters before execute runs. execute
 * first copies the current values into the old fields, then sets the description and writes the
 * new values to the board. undo writes the saved values back the same way, and both paths end by
 * passing the viewer and diagram to RulerPropertySync.writeBoardToViewer.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.Board;
import com.obvelin.uml.ui.editors.editmodel.board.RulerUnit;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalViewer;

/**
 *
 * A command to store the board state such as ruler and grid settings.
 * This operation is undo/redoable using this command.
 *
 */
public class BoardStateCommand extends CommandBase {

	private DiagramEditModel diagram;
	private GraphicalViewer viewer;

	/** the new properties */
	private String newName;
	private Point newOrigin;
	private Dimension newSize;
	private RulerUnit newRulerUnit;
	/**
	 * The ruler-snap value is stored in the board's guide-visible flag, both when applying and
	 * when undoing.
	 */
	private boolean newRulersShown;
	private boolean newRulerSnap;
	private boolean newGridShown;
	private boolean newSnapToGrid;

	/** the old properties */
	private String oldName;
	private Point oldOrigin;
	private Dimension oldSize;
	private RulerUnit oldRulerUnit;
	private boolean oldRulersShown;
	private boolean oldRulerSnap;
	private boolean oldGridShown;
	private boolean oldSnapToGrid;

	public BoardStateCommand(DiagramEditModel diagram, GraphicalViewer viewer) {
		super(Messages.getMessage(728));
		this.viewer = viewer;
		this.diagram = diagram;
	}

	@Override
	public void execute() {
		// The current values must be saved before anything is written, or undo would restore the
		// new values; redo also comes through here, so they are saved again each time.
		captureBoardState();
		diagram.setDescription2(newName);
		// If a setter is never called, its field stays null or false, and that default is still
		// written to the board.
		applyNewState();
	}

	public void captureBoardState() {
		oldName = diagram.getDescription();
		Board board = diagram.getBoard();
		oldGridShown = board.isGridVisible();
		oldSnapToGrid = board.isSnapToGrid();
		oldRulersShown = board.isRulerVisible();
		oldRulerSnap = board.isGuideVisible();
		oldOrigin = board.getOrigin();
		oldSize = board.getGridSize();
		oldRulerUnit = board.getRulerUnit();
	}

	@Override
	public void undo() {
		// The description lives on the diagram, not on the board, so it is restored separately.
		diagram.setDescription2(oldName);

		Board board = diagram.getBoard();
		board.setGridVisible(oldGridShown);
		board.setOrigin(oldOrigin);
		board.setGridSize(oldSize);
		board.setSnapToGrid(oldSnapToGrid);
		board.setRulerVisible(oldRulersShown);
		board.setGuideVisible(oldRulerSnap);
		board.setRulerUnit(oldRulerUnit);
		RulerPropertySync.writeBoardToViewer(viewer, diagram);
	}

	@Override
	public void redo() {
		// After undo the board holds the old values again, so saving them again here gives the
		// same values as before.
		execute();
	}

	private void applyNewState() {
		Board board = diagram.getBoard();
		board.setGridVisible(newGridShown);
		board.setOrigin(newOrigin);
		board.setGridSize(newSize);
		board.setSnapToGrid(newSnapToGrid);
		board.setRulerVisible(newRulersShown);
		board.setGuideVisible(newRulerSnap);
		board.setRulerUnit(newRulerUnit);
		RulerPropertySync.writeBoardToViewer(viewer, diagram);
	}

	public void setNewName(String newName) {
		this.newName = newName;
	}

	public void setNewOrigin(Point newOrigin) {
		this.newOrigin = newOrigin;
	}

	public void setNewSize(Dimension newSize) {
		this.newSize = newSize;
	}

	public void setNewRulerUnit(RulerUnit newRulerUnit) {
		this.newRulerUnit = newRulerUnit;
	}

	public void setNewRulerSnap(boolean newRulerSnap) {
		this.newRulerSnap = newRulerSnap;
	}

	public void setNewRulersShown(boolean newRulersShown) {
		this.newRulersShown = newRulersShown;
	}

	public void setNewGridShown(boolean newGridShown) {
		this.newGridShown = newGridShown;
	}

	public void setNewSnapToGrid(boolean newSnapToGrid) {
		this.newSnapToGrid = newSnapToGrid;
	}

	public boolean isNewSnapToGrid() {
		return newSnapToGrid;
	}
}
