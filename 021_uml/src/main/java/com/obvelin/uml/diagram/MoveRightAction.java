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
 * Action for moving selected nodes to the right.
 */
public final class MoveRightAction extends AbstractEditorAction {
	/**
	 * The id for this action.
	 */
	public static final String MOVE_RIGHT_ID = "MoveRight";

	/**
	 * Constructor for MoveRightAction.
	 * 
	 * @param editor
	 */
	public MoveRightAction(IEditorPart editor) {
		// Construction leaves the text unset; init() sets the default text and id and starts
		// disabled until calculateEnabled runs.
		super(editor);
	}

	public void init() {
		super.init();
		setText(Messages.getString(636));
		setId(MOVE_RIGHT_ID);
		setEnabled(false);
	}

	/**
	 * Constructor for MoveRightAction.
	 * 
	 * @param editor
	 * @param altText
	 *            the alternate text.
	 */
	public MoveRightAction(IEditorPart editor, String altText) {
		super(editor);
		setText(altText);
	}

	/**
	 * create the command for moving right
	 * 
	 * @param objects
	 * @return the Command
	 */
	public static Command createMoveRightCommand(List objects) {
		// An empty selection gives no command, so calculateEnabled disables the action.
		if (objects.isEmpty()) {
			return null;
		}
		// Only the first element is type-checked; every later element is cast to EditPart and must
		// be one as well.
		if (!(objects.get(0) instanceof EditPart)) {
			return null;
		}

		ChangeBoundsRequest req = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
		// Positive x moves right; every press moves by the step from the preferences.
		req.setMoveDelta(new Point(UMLPreferences.getMoveStep(), 0));

		CompoundCommand cmd = new CompoundCommand(Messages.getString(636));
		for (int i = 0; i < objects.size(); i++) {
			EditPart object = (EditPart) objects.get(i);
			// Parts without a parent are skipped, and parts that answer no command are left out of
			// the compound.
			if (object.getParent() != null) {
				Command move = object.getCommand(req);
				if (move != null) {
					cmd.add(move);
				}
			}
		}
		return cmd;
	}

	public boolean calculateEnabled() {
		if (getDiagramEditor().isReadOnly()) {
			return false;
		}

		Command cmd = createMoveRightCommand(getSelectedObjects());
		if (cmd == null) {
			return false;
		}

		// An empty compound command cannot execute, so the action is disabled when nothing can
		// move.
		return cmd.canExecute();
	}

	/*
	 * @see IAction#run()
	 */
	public void run() {
		execute(createMoveRightCommand(getSelectedObjects()));
	}
}
