package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.ui.IEditorPart;

public final class MoveLeftAction extends AbstractEditorAction {

	public static final String MOVE_LEFT_ID = "MoveLeft";

	public MoveLeftAction(IEditorPart editor) {
		super(editor);
	}
	
	@Override
	public void init() {
		super.init();
		setText(Messages.getString(636));
		setId(MOVE_LEFT_ID);
		setEnabled(false);
	}

	public MoveLeftAction(IEditorPart editor, String label) {
		super(editor);
		setText(label);
	}

	/**
	 * Returns a command that moves the given parts to the left.
	 * 
	 * @param parts
	 *            List of selected parts
	 * @return the compound move command, or <code>null</code> if the list is
	 *         empty or does not start with an EditPart
	 */
	public static Command createCommand(List parts) {
		// If there were no parts selected return null
		if (parts.isEmpty()) {
			return null;
		}
		// Check if the first part is an EditPart
		if (!(parts.get(0) instanceof EditPart)) {
			return null;
		}
		// Moving left is a change bounds request with type move
		ChangeBoundsRequest request = new ChangeBoundsRequest("move");
		// The delta moves along x only: with a move step of 5, every part is shifted by (-5, 0).
		request.setMoveDelta(new Point(-UMLPreferences.getMoveStep(), 0));
		CompoundCommand command = new CompoundCommand(Messages.getString(636));
		for (int i = 0; i < parts.size(); i++) {
			EditPart part = (EditPart) parts.get(i);
			// Parts without a parent are skipped.
			if (part.getParent() == null) {
				continue;
			}
			// Parts that give no command are left out. The compound may end up empty, and an empty
			// CompoundCommand cannot execute, which disables the action.
			Command move = part.getCommand(request);
			if (move != null) {
				command.add(move);
			}
		}
		return command;
	}

	@Override
	public boolean calculateEnabled() {
		if(!getDiagramEditor().isEditable()){
			return false;
		}
		Command command = createCommand(getSelectedObjects());
		// A null command means the selection is empty or does not start with an EditPart.
		if (command == null) {
			return false;
		}
		return command.canExecute();
	}

	public void run() {
		execute(createCommand(getSelectedObjects()));
	}

}
