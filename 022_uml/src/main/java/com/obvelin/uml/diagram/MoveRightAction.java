/*
 * Moves the selected diagram edit parts one grid step to the right. It follows the same steps as
 * the down move, with a horizontal delta. calculateEnabled and run both rebuild the compound
 * command from the current selection.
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

public final class MoveRightAction extends WorkbenchPartSelectionAction 
{
	public static final String MOVE_RIGHT_ID = "MoveRight"; //$NON-NLS-1$

	public MoveRightAction(IEditorPart part) {
		super(part);
	}

	@Override
	public void init() {
		super.init();
		setText(Messages.getMessage(636));
		setId(MOVE_RIGHT_ID);		
		setEnabled(false);
	}
	public MoveRightAction(IEditorPart part, String label) {
		super(part);
		setText(label);
	}
	public static Command createMoveRightCommand(List parts) {
		// The method returns null for an empty selection, and also when the first selected object
		// is not an edit part.
		if (parts.isEmpty()) {
			return null;
		}
		if (!(parts.get(0) instanceof EditPart)) {
			return null;
		}
		ChangeBoundsRequest request = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
		// For example, a grid size of 10 gives a delta of (10, 0), which moves each part 10 units
		// to the right.
		request.setMoveDelta(new Point(UMLPreferences.getDefaultGridSize(), 0));
		CompoundCommand command = new CompoundCommand(Messages.getMessage(636));
		for (int i = 0; i < parts.size(); i++) {
			EditPart part = (EditPart)parts.get(i);
			// Parts that have no parent contribute no command.
			if (part.getParent()==null) {
				continue;
			}
			Command partCommand = part.getCommand(request);
			if (partCommand != null) {
				command.add(partCommand);
			}
		}
		return command;		
	}
	@Override
	public boolean calculateEnabled() {
		// An editor that is not editable disables the action before any command is built.
		if(!getDiagramPart().isEditable()){
			return false;
		}
		Command move = createMoveRightCommand(getSelectedObjects());
		if(move == null){
			return false;
		}
		// The action is enabled only when the combined command is non-empty and every part's
		// command can execute.
		return move.canExecute();
	}
	
	public void run() {
		execute(createMoveRightCommand(getSelectedObjects()));
	}
}
