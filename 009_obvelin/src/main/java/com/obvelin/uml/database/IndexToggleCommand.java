package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;

public class IndexToggleCommand extends EditModelCommand
{

	/**
	 * Expands one index model; undo restores the expanded value read here in the constructor, not
	 * at execute.
	 */
	public IndexToggleCommand(IndexEditModel model)
    {
        super(Messages3.getString(196));
        this.model = model;
		previousValue = model.getExpanded();
    }

	public void execute()
    {
		model.setExpanded(Boolean.TRUE);
		model.fireModelChanged();
		// The parent model is refreshed too, so getParentModel must not return null.
		model.getParentModel().refresh();
	}

	public void undo()
    {
		model.setExpanded(previousValue);
		model.fireModelChanged();
		model.getParentModel().refresh();
	}
	
	public boolean canExecute() {
		return !model.isExpanded();
	}

	private IndexEditModel model;
	private Boolean previousValue;
}
