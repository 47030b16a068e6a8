/*
 * Undoable command that runs auto layout on a classifier diagram and, on undo, moves elements back
 * to the positions held in its snapshot.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.diagram.Messages;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

public class RestorePositionsCommand extends AbstractCommand {
	private Editor model;
	private PositionSnapshot positionSnapshot;

	public RestorePositionsCommand(Editor editor) {
		positionSnapshot = new PositionSnapshot();
		model = editor;
		setLabel(Messages.getString(212));
	}

	@Override
	public void execute(IProgressMonitor monitor) {
		ClassifierEditModel classifierModel = (ClassifierEditModel) model
				.getEditModel();
		// The snapshot is handed to autoLayout, and undo expects its stack to hold PositionHolder
		// entries.
		classifierModel.autoLayout(positionSnapshot, monitor);

	}

	@Override
	public void undo() {
		Stack positions = positionSnapshot.getPositions();
		// Popping restores the most recently pushed holder first and leaves the stack empty for a
		// later execute.
		while (!positions.empty()) {
			((PositionHolder) positions.pop()).restore();
		}
		positions.removeAllElements();

	}
}
