/*
 * Editor action that moves the selected edit parts up one grid step by asking each part for a move
 * command and combining the results. It is enabled only when the diagram is editable and that
 * combined command can execute.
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

public final class MoveUpAction extends WorkbenchPartSelectionAction {
	
	/**
	 * An id for the "MoveUp" action.
	 */
	public static final String ID = "MoveUp";//$NON-NLS-1$

	/**
	 * Constructor for MoveUpAction.
	 * @param part
	 */
	public MoveUpAction(IEditorPart part) {
		super(part);
	}
	
	@Override
	public void init() {
		super.init();
		setText(Messages.getMessage(636));
		setId(ID); 
		setEnabled(false);
	}

	public MoveUpAction(IEditorPart part, String name) {
		super(part);
		setText(name);
	}

	/**
	 * Returns null for an empty list or when the first element is not an EditPart. Only the first
	 * element is type-checked before the loop casts each one.
	 */
	public static Command createMoveUpCommand(List editparts) {
		if (editparts.isEmpty()) {
			return null;
		}
		if (!(editparts.get(0) instanceof EditPart)) {
			return null;
		}
		//this creates the move command.
		ChangeBoundsRequest req = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
		// The delta is negative in y, so a grid size of 10 gives a move of (0, -10).
		Point moveDir = new Point(0, -UMLPreferences.getDefaultGridSize());
		req.setMoveDelta(moveDir);
		
		CompoundCommand compoundCmd = new CompoundCommand(Messages.getMessage(636));
		for (int i = 0; i < editparts.size(); i++) {
			EditPart obj = (EditPart)editparts.get(i);
			// Parts with no parent, and parts that return no command, are left out of the
			// compound.
			if(obj.getParent()!=null){
				Command cmd = obj.getCommand(req);
				if (cmd != null) {
					compoundCmd.add(cmd);
				}
			}
		}
		return compoundCmd;
	}

	@Override
	public boolean calculateEnabled() {
		if (!getDiagramPart().isEditable()) {
			return false;
		}
		List selectedParts = getSelectedObjects();
		Command cmd = createMoveUpCommand(selectedParts);
		if (cmd == null) {
			return false;
		}
		return cmd.canExecute();
	}

	/**
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		List selectedParts = getSelectedObjects();
		execute(createMoveUpCommand(selectedParts));
	}
}
