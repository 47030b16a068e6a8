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
 * Action which moves the selected diagram elements up by the configured step.
 */
public final class MoveUpAction extends AbstractEditorAction {
	/** The ID of this action. */
	public static final String MOVE_UP_ID = "MoveUp"; //$NON-NLS-1$

	/**
	 * Creates a new <code>MoveUpAction</code>.
	 * 
	 * @param editor
	 *            The parent editor.
	 */
	public MoveUpAction(IEditorPart editor) {
		super(editor);
	}

	public void init() {
		super.init();
		setText(Messages.getMessage(636));
		setId(MOVE_UP_ID);

		// Set the selection actions disabled
		setEnabled(false);
	}

	public MoveUpAction(IEditorPart part, String string) {
		super(part);
		setText(string);
	}

	/**
	 * Creates and returns a move up compound command from the given list of
	 * parts.
	 * 
	 * @param parts
	 *            The parts
	 * @return The command
	 */
	public static Command createMoveUpCommand(List parts) {
		// Returns null for an empty list or one whose first item is not an EditPart. After that
		// every item is cast, so a later non-EditPart throws.
		if (parts.isEmpty())
			return null;
		if (!(parts.get(0) instanceof EditPart))
			return null;
		ChangeBoundsRequest req = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
		// A negative y moves up. With a move step of 10, the delta is (0, -10).
		req.setMoveDelta(new Point(0, -UMLPreferences.getMoveStep()));
		CompoundCommand result = new CompoundCommand(Messages.getMessage(636));
		for (int i = 0; i < parts.size(); i++) {
			EditPart part = (EditPart) parts.get(i);
			Command cmd = null;
			// Parts without a parent, and parts that return no command, are skipped, so the
			// compound may be empty.
			if (part.getParent() != null) {
				cmd = part.getCommand(req);
				if (cmd != null) {
					result.add(cmd);
				}
			}
		}
		return result;
	}

	/**
	 * An empty CompoundCommand reports that it cannot execute, so a selection that yields no
	 * commands leaves the action disabled.
	 */
	public boolean calculateEnabled() {
		if (!getEditor().isEditable()) {
			return false;
		}
		Command cmd = createMoveUpCommand(getSelectedObjects());
		if (cmd == null)
			return false;
		return cmd.canExecute();
	}

	/**
	 * Performs the move up action on the selected objects.
	 */
	public void run() {
		execute(createMoveUpCommand(getSelectedObjects()));
	}
}
