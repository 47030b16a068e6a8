/*
 * Editor action that nudges the selected diagram parts to the right by the slow-move step from the
 * preferences. createMoveCommand turns the selection into one compound command made of the move
 * commands that each edit part returns for a REQ_MOVE request. calculateEnabled and run each
 * rebuild that command from the current selection.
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

/**
 * Moves the selected edit parts a small step to the right.
 */
public final class MoveSlowRightAction extends WorkbenchPartSelectionAction {

	public static final String MOVE_SLOW_RIGHT_ID = "MoveSlowRight";

	public MoveSlowRightAction(IEditorPart part) {
		super(part);
	}

	public void init() {
		super.init();
		setText(Messages.getString(636));
		setId(MOVE_SLOW_RIGHT_ID);
		// Starts disabled; enablement is decided later by calculateEnabled.
		setEnabled(false);
	}

	/**
	 * Sets only the label, whereas init also sets the id and disables the action.
	 */
	public MoveSlowRightAction(IEditorPart part, String label) {
		super(part);
		setText(label);
	}

	/**
	 * Creates a compound move command for the given edit parts.
	 */
	public static Command createMoveCommand(List elements) {
		if (elements.isEmpty())
			return null;
		// Only the first element is type-checked; a list that starts with a non-EditPart yields
		// null.
		if (!(elements.get(0) instanceof EditPart))
			return null;
		ChangeBoundsRequest request = new ChangeBoundsRequest(
				RequestConstants.REQ_MOVE);
		// The delta is purely horizontal, with a y component of 0.
		request.setMoveDelta(new Point(UMLPreferences.getSlowMoveStep(), 0));
		CompoundCommand cmd = new CompoundCommand(Messages.getString(636));
		for (int i = 0; i < elements.size(); i++) {
			EditPart child = (EditPart) elements.get(i);
			// Parts without a parent are skipped and null commands add nothing, so the compound
			// can end up empty.
			if (child.getParent() == null) {
				continue;
			}
			EditPart part = child;
			Command moveCMD = part.getCommand(request);
			if (moveCMD != null) {
				cmd.add(moveCMD);
			}
		}
		return cmd;
	}

	public boolean calculateEnabled() {
		if (!getDiagramPart().isEditable()) {
			return false;
		}
		Command cmd = createMoveCommand(getSelectedObjects());
		if (cmd == null) {
			return false;
		}
		// An empty compound cannot execute, so a selection with no movable part leaves the action
		// disabled.
		return cmd.canExecute();
	}

	public void run() {
		execute(createMoveCommand(getSelectedObjects()));
	}

}
