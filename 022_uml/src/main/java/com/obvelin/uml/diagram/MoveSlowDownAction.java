/*
 * Workbench action that shifts the selected edit parts down by the snap size from the preferences,
 * using one GEF compound command. init sets the label and id and starts the action disabled.
 * calculateEnabled builds the command from the current selection to decide enablement, and run
 * builds it again and executes it, so each sees the selection as it stands at its own call.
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

public final class MoveSlowDownAction extends WorkbenchPartSelectionAction {

	public static final String MOVE_SLOW_DOWN_ID = "MoveSlowDown";//$NON-NLS-1$

	public MoveSlowDownAction(IEditorPart editor) {
		super(editor);
	}

	@Override
	public void init() {
		super.init();
		setText(Messages.getMessage(636));
		setId(MOVE_SLOW_DOWN_ID);
		// The action stays off until calculateEnabled finds a selection that yields an executable
		// command.
		setEnabled(false);
	}

	public MoveSlowDownAction(IEditorPart editor, String text) {
		super(editor);
		setText(text);
	}

	/**
	 * Creates a command that moves the given edit parts down by the snap size.
	 * 
	 * @param parts the selected objects
	 * @return the move command, or null if the selection holds no edit parts
	 */
	public static Command createMoveSlowDownCommand(List parts) {
		if (parts.isEmpty())
			return null;
		Object editPart = parts.get(0);
		if (!(editPart instanceof EditPart))
			return null;

		// One shared move request serves every part. With a snap size of 8 the delta is (0, 8),
		// and because draw2d y grows downward, each part moves 8 pixels lower.
		ChangeBoundsRequest req = new ChangeBoundsRequest(
				org.eclipse.gef.RequestConstants.REQ_MOVE);
		req.setMoveDelta(new Point(0, UMLPreferences.getDefaultSnapSize()));

		CompoundCommand command = new CompoundCommand(Messages.getMessage(636));

		for (int i = 0; i < parts.size(); i++) {
			editPart = (EditPart) parts.get(i);
			// Parts without a parent are skipped, and a null command adds nothing, so the compound
			// can end up empty.
			if (((EditPart) editPart).getParent() != null) {
				Command compMds = ((EditPart) editPart).getCommand(req);
				if (compMds != null)
					command.add(compMds);
			}
		}

		return command;
	}

	@Override
	public boolean calculateEnabled() {
		if(!getDiagramPart().isEditable()){
			return false;
		}
		Command command = createMoveSlowDownCommand(getSelectedObjects());
		if (command == null)
			return false;
		// GEF's CompoundCommand reports canExecute false when it is empty, so a selection where no
		// part produced a command leaves the action disabled.
		return command.canExecute();
	}

	public void run() {
		execute(createMoveSlowDownCommand(getSelectedObjects()));
	}

}
