/*
 * Moves the selected diagram edit parts one grid step down. createMoveDownCommand builds a single
 * REQ_MOVE request and gathers each part's answer into one compound command. calculateEnabled and
 * run each rebuild that command from the current selection.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.ui.IEditorPart;

public final class MoveDownAction extends WorkbenchPartSelectionAction {
	public static final String MOVE_DOWN_ID = "MoveDown"; //$NON-NLS-1$

	public MoveDownAction(IEditorPart part) {
		super(part);
	}

	@Override
	public void init() {
		super.init();
		setText(Messages.getMessage(636));
		setId(MOVE_DOWN_ID);		
		setEnabled(false);
	}
	public MoveDownAction(IEditorPart part, String label) {
		super(part);
		setText(label);
	}
	public static Command createMoveDownCommand(List parts) {
		// The method returns null for an empty list or when the first element is not an EditPart.
		// Only the first element is type-checked, and the loop casts the rest directly.
		if (parts.isEmpty()) {
			return null;
		}
		if (!(parts.get(0) instanceof EditPart)) {
			return null;
		}
		ChangeBoundsRequest request = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
		// For example, a grid size of 10 gives a delta of (0, 10), so every part moves 10 units
		// down.
		request.setMoveDelta(new Point(0, UMLPreferences.getDefaultGridSize()));
		CompoundCommand command = new CompoundCommand(Messages.getMessage(636));
		for (int i = 0; i < parts.size(); i++) {
			EditPart part = (EditPart)parts.get(i);
			// Parts that have no parent are left out of the move.
			if (part.getParent() == null) {
				continue;
			}
			Command partCommand = part.getCommand(request);
			if (partCommand != null) {
				command.add(partCommand);
			}
		}
		// The result can be empty if no part returns a command.
		return command;		
	}
	@Override
	public boolean calculateEnabled() {
		// Disabled while the diagram part is not editable, before any command is built.
		if (!getDiagramPart().isEditable()){
			return false;
		}
		Command move = createMoveDownCommand(getSelectedObjects());
		if(move == null){
			return false;
		}
		// An empty CompoundCommand reports canExecute as false, so the action stays disabled when
		// no selected part supports the move.
		return move.canExecute();
	}
	public void run() {
		execute(createMoveDownCommand(getSelectedObjects()));
	}
}
