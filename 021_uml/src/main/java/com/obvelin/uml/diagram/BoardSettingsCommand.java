/*
 * Undoable command that renames a diagram and rewrites its board's origin, size, ruler unit and
 * four boolean settings, then refreshes the viewer through BoardRefresher. The setters only stage
 * new values. execute first snapshots the current values with saveState, and undo writes that
 * snapshot back. redo reruns execute, which takes a fresh snapshot each time.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.Board;
import com.obvelin.uml.ui.editors.editmodel.board.RulerUnit;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalViewer;

public class BoardSettingsCommand extends AbstractAction {

	private GraphicalViewer viewer;
	private DiagramEditModel diagramModel;

	private String oldName;
	private Point oldOrigin;
	private Dimension oldSize;
	/**
	 * The suffixes do not follow the Board properties: as saveState and undo pair them, oldFlag
	 * holds isOption, oldFlag2 holds isFlag3, oldFlag3 holds isFlag and oldFlag4 holds isFlag2.
	 */
	private boolean oldFlag;
	private boolean oldFlag2;
	private boolean oldFlag3;
	private boolean oldFlag4;
	private RulerUnit oldUnit;

	private String newName;
	/**
	 * In the same way, newFlag feeds setFlag3, newFlag2 feeds setFlag, newFlag3 feeds setFlag2 and
	 * newOption feeds setOption.
	 */
	private boolean newFlag;
	private boolean newFlag2;
	private boolean newFlag3;
	private boolean newOption;
	private Point newOrigin;
	private Dimension newSize;
	private RulerUnit newUnit;

	public BoardSettingsCommand(DiagramEditModel diagramModel,
			GraphicalViewer viewer) {
		super(Messages.getMessage(728));
		this.viewer = viewer;
		this.diagramModel = diagramModel;
	}

	public void execute() {
		saveState();
		// Every staged value is written as it is, so a setter that was never called leaves null or
		// false on the board.
		diagramModel.setName(newName);
		applySettings();
	}

	public void saveState() {
		oldName = diagramModel.getName();
		Board board = diagramModel.getBoard();
		oldFlag = board.isOption();
		oldFlag2 = board.isFlag3();
		oldFlag4 = board.isFlag2();
		oldFlag3 = board.isFlag();
		oldOrigin = board.getOrigin();
		oldSize = board.getSize();
		oldUnit = board.getUnit();
	}

	public void undo() {
		diagramModel.setName(oldName);
		Board board = diagramModel.getBoard();
		board.setOption(oldFlag);
		board.setOrigin(oldOrigin);
		board.setSize(oldSize);
		board.setFlag3(oldFlag2);
		board.setFlag2(oldFlag4);
		board.setFlag(oldFlag3);
		board.setUnit(oldUnit);
		BoardRefresher.refresh(viewer, diagramModel);
	}

	public void redo() {
		execute();
	}

	private void applySettings() {
		Board board = diagramModel.getBoard();
		board.setOption(newOption);
		board.setOrigin(newOrigin);
		board.setSize(newSize);
		board.setFlag3(newFlag);
		board.setFlag2(newFlag3);
		board.setFlag(newFlag2);
		board.setUnit(newUnit);
		BoardRefresher.refresh(viewer, diagramModel);
	}

	public void setName(String name) {
		newName = name;
	}

	public void setOrigin(Point origin) {
		newOrigin = origin;
	}

	public void setSize(Dimension size) {
		newSize = size;
	}

	public void setUnit(RulerUnit unit) {
		newUnit = unit;
	}

	public void setFlag(boolean flag) {
		newFlag2 = flag;
	}

	public void setFlag2(boolean flag) {
		newFlag3 = flag;
	}

	public void setOption(boolean option) {
		newOption = option;
	}

	public void setFlag3(boolean flag) {
		newFlag = flag;
	}

	public boolean isFlag3() {
		return newFlag;
	}
}
