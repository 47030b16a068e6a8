/*
 * Editor action that nudges the selected edit parts up by the slow-move step from the preferences.
 * createMoveSlowUpCommand turns the selection into one compound command. calculateEnabled uses it
 * to decide enablement, and run executes a freshly built one.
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
 * Moves the selected objects slowly up.
 */
public final class MoveSlowUpAction extends WorkbenchPartSelectionAction {

	public static final String MOVE_SLOW_UP_ID = "MoveSlowUp"; //$NON-NLS-1$

	public MoveSlowUpAction(IEditorPart part) {
		super(part);
	}

	@Override
	public void init() {
		super.init();
		// The action starts disabled until calculateEnabled is evaluated.
		setText(Messages.getMessage(636));
		setId(MOVE_SLOW_UP_ID);
		setEnabled(false);
	}

	/**
	 * This constructor sets only the text; the id and initial disabled state come from init.
	 */
	public MoveSlowUpAction(IEditorPart part, String name) {
		super(part);
		setText(name);
	}

	public static Command createMoveSlowUpCommand(List parts) {
		// Returns null for an empty selection or when the first entry is not an EditPart, which
		// calculateEnabled treats as disabled.
		if (parts.isEmpty()) {
			return null;
		}
		if (!(parts.get(0) instanceof EditPart)) {
			return null;
		}

		/* The move is sent as a ChangeBoundsRequest */
		ChangeBoundsRequest request = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
		// Negative y moves upward; for example, a step of 2 gives a delta of (0, -2).
		request.setMoveDelta(new Point(0, -UMLPreferences.getSlowMoveStep()));
		CompoundCommand command = new CompoundCommand(Messages.getMessage(636));

		EditPart object;

		for (int i = 0; i < parts.size(); i++) {
			object = (EditPart) parts.get(i);
			/* The object itself must be a child of something */
			if (object.getParent() == null) {
				continue;
			}
			Command cmd = object.getCommand(request);
			if (cmd != null) {
				// Parts that return no command for the move request are left out, so the compound
				// may end up empty.
				command.add(cmd);
			}
		}
		return command;
	}

	/**
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#calculateEnabled()
	 */
	@Override
	public boolean calculateEnabled() {
		// A non-editable diagram disables the action before any command is built.
		if (!getDiagramPart().isEditable()) {
			return false;
		}
		Command cmd = createMoveSlowUpCommand(getSelectedObjects());
		if (cmd == null) {
			return false;
		}
		// An empty compound command reports that it cannot execute, so a selection with no movable
		// parts disables the action.
		return cmd.canExecute();
	}

	public void run() {
		// The command is rebuilt from the current selection instead of reusing the one built for
		// enablement.
		execute(createMoveSlowUpCommand(getSelectedObjects()));
	}
}
