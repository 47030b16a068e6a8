package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;

/**
 * Command for toggling the index flag of an index.
 */
public class ToggleIndexCommand extends EditModelCommand {

	private IndexEditModel index;

	private Boolean oldValue, newValue;

	/**
	 * Constructs the command for the index.
	 * 
	 * @param index
	 *            the index
	 */
	public ToggleIndexCommand(IndexEditModel index) {
		super(Messages2.getString(283)); 
		this.index = index;
	}

	public void execute() {
		// The old flag is read at execute time, so undo restores the value from just before this
		// execute.
		oldValue = index.getUnique();
		index.setUnique(newValue);
		index.enable();
		index.getOwner().refresh();
	}

	public void undo() {
		index.setUnique(oldValue);
		index.enable();
		index.getOwner().refresh();
	}

	/**
	 * Must be called before execute, or the flag is set to null.
	 */
	public void setNewValue(Boolean newValue) {
		this.newValue = newValue;
	}

}
