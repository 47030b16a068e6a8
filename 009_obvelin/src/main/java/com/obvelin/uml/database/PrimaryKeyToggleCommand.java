/*
 * Undoable command that sets a primary key's unique flag to true, calls enable and refreshes the
 * parent. Undo writes back the getDataType value read at construction.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;

public class PrimaryKeyToggleCommand extends EditModelCommand
{

	public PrimaryKeyToggleCommand(PrimaryKeyEditModel primaryKey)
    {
        super(Messages3.getString(196));
        this.model = primaryKey;
		previousValue = model.getDataType();
    }

	public void execute()
    {
		model.setUnique(Boolean.TRUE);
		model.enable();
		model.getParent().refresh();
	}

	public void undo()
    {
		model.setUnique(previousValue);
		model.enable();
		model.getParent().refresh();
	}
	
	/**
	 * The command is offered only while isAutoIncrement is false.
	 */
	public boolean canExecute() {
		return !model.isAutoIncrement();
	}

	private PrimaryKeyEditModel model;
	private Boolean previousValue;
}
