/*
 * Check-box action that, when run, executes a FrameCheckCommand for its frame model through the
 * owning part.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;

import org.eclipse.jface.action.Action;

class FrameToggleAction extends Action {
	final FrameEditPart2 owner;
	private final FrameEditModel model;

	FrameToggleAction(FrameEditPart2 part, String name, int type,
			FrameEditModel edit) {
		super(name, type);
		owner = part;
		model = edit;
	}

	/**
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		// For a check-box action isChecked already holds the toggled value when run is called, so
		// the command receives the new state.
		FrameCheckCommand command = new FrameCheckCommand(model, isChecked());
		owner.execute(command);
	}
}
