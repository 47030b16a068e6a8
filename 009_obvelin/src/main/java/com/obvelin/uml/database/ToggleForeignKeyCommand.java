package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;

/**
 * Command for toggling a flag of a foreign key.
 */
public class ToggleForeignKeyCommand extends EditModelCommand {

	private ForeignKeyEditModel foreignKey;

	private Boolean oldValue, newValue;

	/**
	 * Constructs the command for the foreign key.
	 * 
	 * @param foreignKey
	 *            the foreign key
	 */
	public ToggleForeignKeyCommand(ForeignKeyEditModel foreignKey) {
		super(Messages2.getString(427)); 
		this.foreignKey = foreignKey;
	}

	public void execute() {
		// The old flag is read at execute time, so undo restores the value from just before this
		// execute. The owner is refreshed after the change is announced.
		oldValue = foreignKey.getEnforced();
		foreignKey.setEnforced(newValue);
		foreignKey.enable();
		foreignKey.getOwner().refresh();
	}

	public void undo() {
		foreignKey.setEnforced(oldValue);
		foreignKey.enable();
		foreignKey.getOwner().refresh();
	}

	/**
	 * Must be called before execute, or the flag is set to null.
	 */
	public void setNewValue(Boolean newValue) {
		this.newValue = newValue;
	}

}
