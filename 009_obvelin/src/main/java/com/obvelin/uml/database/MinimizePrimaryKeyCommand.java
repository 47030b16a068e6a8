/*
 * Compound command that sets a primary key's unique flag to false and runs one
 * CompoundCommandWrapper per child captured at construction. Execute and undo act only when the
 * key has a parent, which is refreshed afterwards. Undo writes back through setUnique the value
 * that getDataType returned at construction.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;

import java.util.Iterator;
import org.eclipse.gef.commands.CompoundCommand;

public class MinimizePrimaryKeyCommand extends CompoundCommand
{

	public MinimizePrimaryKeyCommand(PrimaryKeyEditModel model)
    {
		super(Messages3.getString(194));
        this.model = model;
		previousValue = model.getDataType();
        for (Iterator iterator = model.getChildren().iterator(); iterator.hasNext();)
        {
			GraphicalEditModel child = (GraphicalEditModel)iterator.next();
            CompoundCommandWrapper wrapper = new CompoundCommandWrapper();
			wrapper.setParent(model);
			wrapper.setChild(child);
            add(wrapper);
		}

	}

	public void execute()
    {
        GraphicalEditModel model = this.model.getParent();
		if(model != null)
        {
			this.model.setUnique(Boolean.FALSE);
			super.execute();
			model.refresh();
		}
	}

	public void undo()
    {
        GraphicalEditModel model = this.model.getParent();
		if(model != null)
        {
			this.model.setUnique(previousValue);
			super.undo();
			model.refresh();
		}
	}
	/**
	 * Uses the current child count, so a key whose children were all removed after construction
	 * reports false even though wrappers exist.
	 */
	public boolean canExecute()
    {
        if (model.getChildren().size() != 0)
        {
			return true;
		}
		return false;
	}

    private PrimaryKeyEditModel model;
	private Boolean previousValue;

}
