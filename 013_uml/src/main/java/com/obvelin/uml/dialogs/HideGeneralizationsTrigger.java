/*
 * Starts empty and receives delete commands from the sibling hide step; both checks answer true
 * whatever it holds.
 */
package com.obvelin.uml.dialogs;

public class HideGeneralizationsTrigger extends CompoundEditCommand {

	final HideGeneralizationsCommand owner;

	public HideGeneralizationsTrigger(HideGeneralizationsCommand owner) {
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
