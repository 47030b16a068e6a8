/*
 * Compound command that hides five display options on a table (stereotypes, operations,
 * visibility, names and tags) and runs one CompoundCommandWrapper per child present at
 * construction. The constructor snapshots all five values, so undo can put each one back before
 * undoing the children. Unlike the other minimize commands, it has no parent check and does no
 * refresh itself.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.Iterator;
import org.eclipse.gef.commands.CompoundCommand;

public class MinimizeTableCommand extends CompoundCommand
{

	public MinimizeTableCommand( TableEditModel table)
    {
		super(Messages3.getString(194));
        tableModel = table;
        // Each snapshot is paired by getter, not by field name. For example, originalShowKeys
        // holds getShowStereotypes and is restored through setShowStereotypes.
        originalShowKeys = table.getShowStereotypes();
        originalVisible = table.getShowOperations();
        originalShowTypes = table.getShowVisibility();
        originalShowNames = table.getShowNames();
        originalShowComments = table.getShowTags();
        for (Iterator iterator = table.getChildren().iterator(); iterator.hasNext();)
        {
			GraphicalEditModel child = (GraphicalEditModel)iterator.next();
            CompoundCommandWrapper wrapper = new CompoundCommandWrapper();
            wrapper.setParent(table);
			wrapper.setChild(child);
            add(wrapper);
		}

	}

	public void execute()
    {
		tableModel.setShowStereotypes(Boolean.FALSE);
		tableModel.setShowOperations(Boolean.FALSE);
		tableModel.setShowVisibility(Boolean.FALSE);
		tableModel.setShowNames(Boolean.FALSE);
		tableModel.setShowTags(Boolean.FALSE);
		// The five flags are cleared before the child wrappers run, and undo restores them before
		// undoing the children.
		super.execute();
	}

	public void undo()
    {
		tableModel.setShowStereotypes(originalShowKeys);
        tableModel.setShowOperations(originalVisible);
		tableModel.setShowVisibility(originalShowTypes);
		tableModel.setShowNames(originalShowNames);
		tableModel.setShowTags(originalShowComments);
		super.undo();
	}
	public boolean canExecute()
    {
        if (tableModel.getChildren().size() != 0)
        {
			return true;
		}
		return false;
	}

    private TableEditModel tableModel;

    private Boolean originalVisible;
    private Boolean originalShowKeys;
    private Boolean originalShowTypes;
    private Boolean originalShowNames;
    private Boolean originalShowComments;

}
