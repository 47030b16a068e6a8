/*
 * Undoable command over two class diagram settings objects: execute saves the preference of
 * forwardAction and undo saves that of backwardAction.
 */
package com.obvelin.uml.diagram;

public class SwitchCommand extends CommandBase {
	private final ClassDiagramSettings forwardAction;

	private final ClassDiagramSettings backwardAction;

	public SwitchCommand(ClassDiagramSettings forwardAction, ClassDiagramSettings backwardAction) {
		super(Messages.getMessage(1593));
		this.forwardAction = forwardAction;
		this.backwardAction = backwardAction;
	}

	/**
	 * @see CommandBase#execute()
	 */
	public void execute() {
		forwardAction.savePreference();
	}

	/**
	 * @see CommandBase#undo()
	 */
	public void undo() {
		backwardAction.savePreference();
	}
}
