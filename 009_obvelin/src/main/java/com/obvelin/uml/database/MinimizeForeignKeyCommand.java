/*
 * Compound command that sets a foreign key's enforced flag to false and runs one
 * CompoundCommandWrapper per child present at construction. Each wrapper is bound to the key as
 * parent and to its child. Execute and undo do nothing unless the key has a parent; when it does,
 * the parent is refreshed after the children run.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.Iterator;
import org.eclipse.gef.commands.CompoundCommand;

public class MinimizeForeignKeyCommand extends CompoundCommand
{

	public MinimizeForeignKeyCommand(ForeignKeyEditModel foreignKey)
    {
		super(Messages3.getString(194));
		this.model = foreignKey;
		// Captured once here, so undo restores the construction-time value rather than the flag as
		// it was at execute.
		previousValue = foreignKey.getEnforced();
        for (Iterator iterator = foreignKey.getChildren().iterator(); iterator.hasNext();)
        {
			GraphicalEditModel child = (GraphicalEditModel)iterator.next();
            CompoundCommandWrapper wrapper = new CompoundCommandWrapper();
			wrapper.setParent(foreignKey);
			wrapper.setChild(child);
            add(wrapper);
		}

	}

	public void execute()
    {
        GraphicalEditModel model = this.model.getParent();
		if(model != null)
        {
			this.model.setEnforced(Boolean.FALSE);
			super.execute();
			model.refresh();
		}
	}

	public void undo()
    {
        if(model.getParent() != null)
        {
			model.setEnforced(previousValue);
			super.undo();
			model.getParent().refresh();
		}
	}
	/**
	 * Checks the model's current children, not the wrappers built in the constructor.
	 */
	public boolean canExecute()
    {
        if (model.getChildren().size() != 0)
        {
			return true;
		}
		return false;
	}

	private ForeignKeyEditModel model;
	private Boolean previousValue;

}
