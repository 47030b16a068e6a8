/*
 * Editor action that moves each selected part down by the preferred move increment. createCommand
 * puts one GEF move request per part into a compound command. calculateEnabled turns the action on
 * only for an editable diagram whose command can execute, and run executes a freshly built command
 * for the current selection.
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

public final class MoveSlowDownAction extends AbstractEditorAction {

	public static final String ACTION_ID = "MoveSlowDown";

	public MoveSlowDownAction(IEditorPart part) {
		super(part);
	}

	public void init() {
		super.init();
		setText(Messages.getString(636));
		setId(ACTION_ID);
		setEnabled(false);
	}

	public MoveSlowDownAction(IEditorPart editor, String s) {
		super(editor);
		setText(s);
	}

	public static Command createCommand(List parts) {
		if (parts.isEmpty())
			return null;
		Object object = parts.get(0);
		if (!(object instanceof EditPart))
			return null;
		ChangeBoundsRequest req = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
		// The delta is (0, increment): with an increment of 5, each part moves 5 units down and
		// none sideways.
		req.setMoveDelta(new Point(0, UMLPreferences.getMoveIncrement()));
		CompoundCommand result = new CompoundCommand(Messages.getString(636));
		for (int i = 0; i < parts.size(); i++) {
			object = parts.get(i);
			EditPart part = (EditPart) object;
			// Parts without a parent add nothing, so a selection made only of such parts yields an
			// empty compound command rather than null.
			if (part.getParent() == null) {
				continue;
			}
			Command cmd = part.getCommand(req);
			if (cmd != null)
				result.add(cmd);
		}
		return result;
	}

	public boolean calculateEnabled() {

		if (!getDiagramEditor().isEditable())
			return false;

		// An empty selection, or one whose first entry is not an EditPart, makes createCommand
		// return null, which disables the action.
		Command cmd = createCommand(getSelectedObjects());
		if (cmd == null)
			return false;
		return cmd.canExecute();
	}

	public void run() {
		execute(createCommand(getSelectedObjects()));
	}

}
