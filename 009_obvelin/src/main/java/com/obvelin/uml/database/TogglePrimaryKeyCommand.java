package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;

/**
 * Command for toggling a flag of a primary key.
 */
public class TogglePrimaryKeyCommand extends EditModelCommand {

	private PrimaryKeyEditModel primaryKey;

	private Boolean oldValue, newValue;

	/**
	 * Constructs the command for the primary key.
	 * 
	 * @param primaryKey
	 *            the Primary key
	 */
	public TogglePrimaryKeyCommand(PrimaryKeyEditModel primaryKey) {
		super(Messages2.getString(325)); 
		this.primaryKey = primaryKey;
	}

	public void execute() {
		// The old flag is read at execute time, so undo restores the value from just before this
		// execute. The owner is refreshed after the change is announced.
		oldValue = primaryKey.getDataType();
		primaryKey.setUnique(newValue);
		primaryKey.enable();
		primaryKey.getOwner().refresh();
	}

	public void undo() {
		primaryKey.setUnique(oldValue);
		primaryKey.enable();
		primaryKey.getOwner().refresh();
	}

	/**
	 * Must be called before execute, or the flag is set to null.
	 */
	public void setNewValue(Boolean newValue) {
		this.newValue = newValue;
	}

}
