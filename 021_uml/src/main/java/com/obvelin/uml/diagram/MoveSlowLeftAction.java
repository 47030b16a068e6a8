/*
 * Editor action that moves every selected edit part left by the preferred move step, through one
 * compound command. It is enabled only while the editor is editable and that command can execute.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.ui.IEditorPart;

public final class MoveSlowLeftAction extends AbstractEditorAction {

	public static final String MOVE_SLOW_LEFT_ID = "MoveSlowLeft"; //$NON-NLS-1$

	public MoveSlowLeftAction(IEditorPart part) {
		super(part);
	}

	public void init() {
		super.init();
		setText(Messages.getString(636));
		setId(MOVE_SLOW_LEFT_ID);

		setEnabled(false);
	}

	public MoveSlowLeftAction(IEditorPart part, String name) {
		super(part);
		setText(name);
	}

	/**
	 * Returns null for an empty selection or when the first element is not an EditPart; later
	 * elements are cast without a check.
	 */
	public static Command createMoveCommand(List selection) {
		if (selection.isEmpty())
			return null;

		if (!(selection.get(0) instanceof EditPart))
			return null;

		ChangeBoundsRequest request = new ChangeBoundsRequest(
				"move"); //$NON-NLS-1$
		// Example: a move step of 5 gives a delta of (-5, 0); the vertical position never changes.
		request.setMoveDelta(new Point(-UMLPreferences.getMoveStep(), 0));

		CompoundCommand command = new CompoundCommand(
				Messages.getString(636));
		for (int i = 0; i < selection.size(); i++) {
			EditPart object = (EditPart) selection.get(i);
			// Parts without a parent are skipped, as are parts that return no command. If every
			// part is skipped, GEF's empty CompoundCommand cannot execute, so the action stays
			// disabled.
			if (object.getParent() == null)
				continue;
			Command tmp = object.getCommand(request);
			if (tmp != null)
				command.add(tmp);
		}

		return command;
	}

	@Override
	public boolean calculateEnabled() {
		// A read-only editor disables the action before any command is built.
		if (!getDiagramEditor().isEditable())
			return false;

		Command cmd = createMoveCommand(getSelectedObjects());
		if (cmd == null)
			return false;

		return cmd.canExecute();
	}

	@Override
	public void run() {
		execute(createMoveCommand(getSelectedObjects()));
	}

}
