package com.obvelin.uml.database;

import com.obvelin.uml.common.diagrams.layouts.ILayoutFactory;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Command for computing the layout of database diagrams.
 * 
 */

public class TableAutoLayoutCommand extends AbstractLayoutCommand {

	private DatabaseDiagramEditModel editModel;

	private PositionRecorder positions;

	/**
	 * Constructs a command for automatically arranging all children of the
	 * specified edit model.
	 * 
	 * @param editModel
	 *            the edit model
	 */
	public TableAutoLayoutCommand(DatabaseDiagramEditModel editModel) {
		this.editModel = editModel;
		setLabel(Messages3.getString(614)); 
	}

	public void run(IProgressMonitor monitor) {
		monitor.beginTask(Messages3.getString(616), 4); 
		// A fresh recorder on every run, handed to the layout, so undo restores only the positions
		// of the latest run.
		positions = new PositionRecorder();
		ILayoutFactory.DefaultFactory.createSimpleDiagramLayout(
				DiagramLayoutSettings.DEFAULT, editModel, positions).layout(monitor);
	}

	public void undo() {
		// Needs a prior run, since positions is only set there. Popping restores in reverse order
		// of recording, so an element recorded twice ends at its earliest position.
		Stack s = positions.getPositions();
		while (!s.empty()) {
			PositionHolder holder = (PositionHolder) s.pop();
			holder.restore();
		}
		s.removeAllElements();
		positions = null;
	}

}
