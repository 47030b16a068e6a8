/*
 * Compound command that builds one toggle command per selected edit part, choosing the toggle by
 * the model's type: index, table, primary key or foreign key. Each toggle is added only if its own
 * canExecute passes, so the compound can end up with no children, for example when every selected
 * table is already in the checked state. Any other model type prints a message to standard output
 * and adds nothing. All children share the compound's label.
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

public class MaximizeAllCommand extends CompoundCommand
{

    public MaximizeAllCommand(List partList)
    {
        super(Messages3.getString(196));
        EditPart part;
        for (Iterator iterator = partList.iterator(); iterator.hasNext(); )
        {
            // Each list element must be an EditPart whose model is a GraphicalEditModel; anything
            // else makes these casts throw ClassCastException.
            part = (EditPart)iterator.next();
            GraphicalEditModel model = (GraphicalEditModel)part.getModel();
            // The checks run in this order and the first match wins. The order matters only for a
            // model that is an instance of more than one of these types.
            if(model instanceof IndexEditModel)
            {
                IndexToggleCommand command = new IndexToggleCommand((IndexEditModel)model);
                if(command.canExecute())
                    add(command);
            } else
            if(model instanceof TableEditModel)
            {
                TableToggleCommand command1 = new TableToggleCommand((TableEditModel)model);
                if(command1.canExecute())
                    add(command1);
            } else
            if(model instanceof PrimaryKeyEditModel)
            {
                PrimaryKeyToggleCommand command2 = new PrimaryKeyToggleCommand((PrimaryKeyEditModel)model);
                if(command2.canExecute())
                    add(command2);
            } else
            if(model instanceof ForeignKeyEditModel)
            {
                ForeignKeyToggleCommand command3 = new ForeignKeyToggleCommand((ForeignKeyEditModel)model);
                if(command3.canExecute())
                    add(command3);
            } else
            {
                System.out.println("UNEXPEDTED !!!!!  MaximizeAllCommand.MaximizeAllCommand");
            }
        }

    }
}
