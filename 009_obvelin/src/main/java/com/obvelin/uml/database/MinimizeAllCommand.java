/*
 * Compound command that builds one minimize command per selected edit part, choosing the index,
 * table, primary-key or foreign-key variant by the model's type. Parts whose model has no children
 * are skipped before the type check, so they add nothing and are never reported as unexpected.
 * Each child command is added without checking its canExecute.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CompoundCommand;

public class MinimizeAllCommand extends CompoundCommand
{

	public MinimizeAllCommand(List partList)
    {
		super(Messages3.getString(194));
        EditPart part;
        for (Iterator iterator = partList.iterator(); iterator.hasNext(); )
		{
			part = (EditPart)iterator.next();
            GraphicalEditModel model = (GraphicalEditModel)part.getModel();
			// Example: a table with no children is skipped here, so no MinimizeTableCommand is
			// built for it at all.
			if(model.getChildren().size() == 0)
				continue;
            if(model instanceof IndexEditModel)
            {
                add(new MinimizeIndexCommand((IndexEditModel)model));
				continue;
			}
            if(model instanceof TableEditModel)
            {
                add(new MinimizeTableCommand((TableEditModel)model));
				continue;
			}
            if(model instanceof PrimaryKeyEditModel)
            {
                add(new MinimizePrimaryKeyCommand((PrimaryKeyEditModel)model));
				continue;
			}
            if(model instanceof ForeignKeyEditModel)
            {
                add(new MinimizeForeignKeyCommand((ForeignKeyEditModel)model));
				continue;
			}
			else {
				// Only a model type that has children and matches none of the four checks reaches
				// this message; it adds nothing.
				System.out.println("UNEXPEDTED !!!!!  MinimizeAllCommand.MinimizeAllCommand");
			}
		}

	}

}
