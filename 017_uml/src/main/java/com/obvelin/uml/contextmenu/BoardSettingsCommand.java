/*
 * Undoable GEF command that changes a diagram's label and its board settings: grid and ruler
 * visibility, snapping, origin, extent and ruler unit. A caller first fills the pending values
 * through the setters. execute then snapshots the current label and board into the saved fields,
 * writes the new label, applies the pending values and refreshes the viewer through
 * ViewerUpdater.updateBoard. undo writes the snapshot back, and redo reruns execute.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.diagram.Messages;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.Board;
import com.obvelin.uml.ui.editors.editmodel.board.RulerUnit;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalViewer;

public class BoardSettingsCommand extends LabeledCommand {

	/**
	 * Keeps the model and viewer for the later calls; the command's label comes from the message
	 * table.
	 */
	public BoardSettingsCommand(final DiagramEditModel model,
			final GraphicalViewer viewer) {
		super(Messages.getString(728));
		this.viewer = viewer;
		this.model = model;
	}

	@Override
	public void execute() {
		// The snapshot has to be taken before anything is written, or undo would get back the new
		// values instead of the old ones.
		saveState();
		/* set name */
		model.setLabel(name);
		/* apply new settings */
		restoreState();
	}

	/**
	 * Overwrites any earlier snapshot with the board as it is now, so undo always writes back
	 * whatever was captured last, including by a direct outside call.
	 */
	public void saveState() {
		savedLabel = model.getLabel();
		Board board = model.getBoard();
		savedGridVisible = board.isGridVisible();
		savedRulersVisible = board.isRulersVisible();
		savedSnapToGrid = board.isSnapToGrid();
		savedSnapToGuides = board.isSnapToGuides();
		savedOrigin = board.getOrigin();
		savedExtent = board.getExtent();
		savedRulerUnit = board.getRulerUnit();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	@Override
	public void undo() {
		model.setLabel(savedLabel);
		Board board = model.getBoard();
		board.setGridVisible(savedGridVisible);
		board.setOrigin(savedOrigin);
		board.setExtent(savedExtent);
		board.setRulersVisible(savedRulersVisible);
		board.setSnapToGrid(savedSnapToGrid);
		board.setSnapToGuides(savedSnapToGuides);
		board.setRulerUnit(savedRulerUnit);

		// Refreshes the viewer so its figures show the restored board.
		ViewerUpdater.updateBoard(viewer, model);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	@Override
	public void redo() {
		// Running execute again takes a fresh snapshot; right after undo that snapshot equals the
		// state before the first execute, so a later undo still returns there.
		execute();
	}

	/**
	 * Writes the pending setter values onto the board; a field whose setter was never called is
	 * written as false or null.
	 */
	private void restoreState() {
		Board board = model.getBoard();
		board.setGridVisible(gridVisible);
		board.setOrigin(origin);
		board.setExtent(extent);
		board.setRulersVisible(rulersVisible);
		board.setSnapToGrid(snapToGrid);
		board.setSnapToGuides(snapToGuides);
		board.setRulerUnit(rulerUnit);
		ViewerUpdater.updateBoard(viewer, model);
	}

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param p
	 *            The origin to set.
	 */
	public void setOrigin(Point p) {
		this.origin = p;
	}

	/**
	 * @param d
	 *            The extent to set.
	 */
	public void setExtent(Dimension d) {
		this.extent = d;
	}

	/**
	 * @param rulerUnit
	 *            The rulerUnit to set.
	 */
	public void setRulerUnit(RulerUnit rulerUnit) {
		this.rulerUnit = rulerUnit;
	}

	/**
	 * @param snapToGrid
	 *            The snapToGrid to set.
	 */
	public void setSnapToGrid(boolean snapToGrid) {
		this.snapToGrid = snapToGrid;
	}

	/**
	 * @param snapToGuides
	 *            The snapToGuides to set.
	 */
	public void setSnapToGuides(boolean snapToGuides) {
		this.snapToGuides = snapToGuides;
	}

	/**
	 * @param visible
	 *            The visible to set.
	 */
	public void setGridVisible(boolean visible) {
		this.gridVisible = visible;
	}

	/**
	 * @param visible
	 *            The visible to set.
	 */
	public void setRulersVisible(boolean visible) {
		this.rulersVisible = visible;
	}

	/**
	 * @return Returns the rulersVisible.
	 */
	public boolean isRulersVisible() {
		return rulersVisible;
	}

	private DiagramEditModel model;

	private GraphicalViewer viewer;

	/**
	 * Label written to the model by execute; it stays null unless setName was called.
	 */
	private String name;

	/**
	 * Pending values set by the setters and applied by restoreState.
	 */
	private boolean gridVisible;

	private boolean rulersVisible;

	private boolean snapToGrid;

	private boolean snapToGuides;

	private Point origin;

	private Dimension extent;

	private RulerUnit rulerUnit;

	/**
	 * Snapshot fields filled by saveState and read only by undo.
	 */
	private String savedLabel;

	private boolean savedGridVisible;

	private boolean savedRulersVisible;

	private boolean savedSnapToGuides;

	private boolean savedSnapToGrid;

	private Point savedOrigin;

	private Dimension savedExtent;

	private RulerUnit savedRulerUnit;
}
