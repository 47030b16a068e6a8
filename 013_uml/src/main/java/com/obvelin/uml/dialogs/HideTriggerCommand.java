/*
 * Receives delete commands while the hide step executes and reports itself executable and undoable
 * regardless of its contents.
 */
package com.obvelin.uml.dialogs;

public class HideTriggerCommand extends CompoundEditCommand {

	final HideElementsCommand owner;

	public HideTriggerCommand(HideElementsCommand owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean canExecute() {
		return true;
	}

	@Override
	public boolean canUndo() {
		return true;
	}

}
