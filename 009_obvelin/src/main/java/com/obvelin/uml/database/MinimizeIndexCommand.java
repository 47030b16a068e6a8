/*
 * Compound command that sets an index's unique flag to false and runs one CompoundCommandWrapper
 * per child present at construction, each bound to the index as parent. Execute and undo are
 * skipped entirely when the index has no parent. Otherwise that parent is refreshed after the
 * children run.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;

import java.util.Iterator;
import org.eclipse.gef.commands.CompoundCommand;

public class MinimizeIndexCommand extends CompoundCommand
{

	public MinimizeIndexCommand(IndexEditModel index)
    {
		super(Messages3.getString(194));
		this.model = index;
		previousValue = index.getUnique();
        for (Iterator iterator = index.getChildren().iterator(); iterator.hasNext();)
        {
			GraphicalEditModel child = (GraphicalEditModel)iterator.next();
            CompoundCommandWrapper wrapper = new CompoundCommandWrapper();
			wrapper.setParent(index);
			wrapper.setChild(child);
            add(wrapper);
		}

	}

	public void execute()
    {
        // The parent is read once and reused for both the null check and the refresh.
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
	 * Uses the current child count, which can differ from the number of wrappers added at
	 * construction.
	 */
	public boolean canExecute()
    {
        if (model.getChildren().size() != 0)
        {
			return true;
		}
		return false;
	}

	private IndexEditModel model;
	private Boolean previousValue;

}
