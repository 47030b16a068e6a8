/*
 * Undoable command that sets a foreign key's enforced flag to true, calls enable and refreshes the
 * parent. Undo restores the earlier value.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;

public class ForeignKeyToggleCommand extends EditModelCommand
{

	public ForeignKeyToggleCommand(ForeignKeyEditModel model)
    {
        super(Messages3.getString(196));
        this.model = model;
		// Captured when the command is built rather than when it executes, so undo returns the
		// flag to its construction-time value.
		previousValue = model.getEnforced();
    }

	public void execute()
    {
		model.setEnforced(Boolean.TRUE);
		model.enable();
		model.getParent().refresh();
	}

	public void undo()
    {
		model.setEnforced(previousValue);
		model.enable();
		model.getParent().refresh();
	}
	
	public boolean canExecute() {
		return !model.getDataType();
	}

	private ForeignKeyEditModel model;
	private Boolean previousValue;
}
