package com.obvelin.uml.diagram;

/**
 * Command that applies one state on execute and another one on undo.
 */
public class PairedCommand extends CommandBase {

	private final DiagramPreferenceState doCommand;

	private final DiagramPreferenceState undoCommand;

	public PairedCommand(DiagramPreferenceState doCommand,
			DiagramPreferenceState undoCommand) {
		super(Messages.getString(1593));
		this.doCommand = doCommand;
		this.undoCommand = undoCommand;
	}

	/**
	 * Applies the first state; undo applies the second, so both must be ready before the command
	 * runs.
	 */
	public void execute() {
		doCommand.savePreferences();
	}

	public void undo() {
		undoCommand.savePreferences();
	}

}
