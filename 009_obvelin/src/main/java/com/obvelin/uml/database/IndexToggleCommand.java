/*
 * Undoable command that sets an index's unique flag to true, calls enable and refreshes the
 * parent. Undo writes back the flag read at construction.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;

public class IndexToggleCommand extends EditModelCommand
{

	public IndexToggleCommand(IndexEditModel model)
    {
        super(Messages3.getString(196));
        this.model = model;
		previousValue = model.getUnique();
    }

	public void execute()
    {
		model.setUnique(Boolean.TRUE);
		model.enable();
		// The parent model is refreshed too, so getParent must not return null.
		model.getParent().refresh();
	}

	public void undo()
    {
		model.setUnique(previousValue);
		model.enable();
		model.getParent().refresh();
	}
	
	/**
	 * The command is offered only while getDataType is false, and MaximizeAllCommand adds it only
	 * in that case.
	 */
	public boolean canExecute() {
		return !model.getDataType();
	}

	private IndexEditModel model;
	private Boolean previousValue;
}
