/*
 * Compound command over a selection that builds one SingleTableVisibilityCommand per table and
 * ignores models that are not tables. If any selected table is not expanded, only those tables are
 * included; otherwise every expanded table is.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CompoundCommand;

public class TableVisibilityCommand extends CompoundCommand
{

	public TableVisibilityCommand(List list)
    {
        List expandedTables = new ArrayList();
        List collapsedTables = new ArrayList();
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            Object obj = ((EditPart)iterator.next()).getModel();
            if(obj instanceof TableEditModel)
            {
            	TableEditModel table = (TableEditModel) obj;
                if(table.isExpanded())
                    expandedTables.add(table);
                else
                    collapsedTables.add(table);
            }
        }

        Object tables = null;
        // Example: with tables A and B expanded and C not, only C gets a command. With none
        // collapsed, A and B both do. An empty selection takes this branch and adds no children.
        if(collapsedTables.size() == 0)
        {
        	setLabel(Messages2.getString(278));
            tables = expandedTables;
        } else
        {
        	setLabel(Messages2.getString(277));
            tables = collapsedTables;
        }
        for(Iterator tableIterator = ((List) (tables)).iterator(); tableIterator.hasNext(); add(new SingleTableVisibilityCommand((TableEditModel)tableIterator.next())));
    }
}
