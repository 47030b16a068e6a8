/*
 * Switches between two preference snapshots: execute saves the first and undo saves the second, so
 * a redo saves the first again.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CommandBase;

public class SwitchStateCommand extends CommandBase {

	private final PreferenceSnapshot executeTarget;

	private final PreferenceSnapshot undoTarget;

	public SwitchStateCommand(PreferenceSnapshot executeTarget,
			PreferenceSnapshot undoTarget) {
		super(Messages.get(1593));
		this.executeTarget = executeTarget;
		this.undoTarget = undoTarget;
	}

	@Override
	public void execute() {
		executeTarget.save();
	}

	@Override
	public void undo() {
		undoTarget.save();
	}
}
