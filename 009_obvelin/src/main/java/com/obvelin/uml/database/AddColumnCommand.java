/*
 * Drops a named column from the table behind a table edit model and keeps enough state to put it
 * back. The constructor finds the column's edit model and wraps it, with the table model as
 * parent, in a CompoundCommandWrapper. execute runs the inherited check-and-perform path with a
 * DropModel, which then runs that wrapper through executeSubCommand. It then records the element
 * the operation returned and that element's former position. Undo reverses the wrapper and
 * reinserts the element at that position, but only after a successful execute.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.uml.ui.editors.editmodel.ColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddColumnCommand extends TableOperationCommand
{
    private CompoundCommandWrapper columnCommand;
    private DatabaseObject addedColumn;
    private int columnIndex;
    
    public AddColumnCommand(TableEditModel tableModel, String name)
    {
        setTableModel(tableModel);
        setName(name);
        setLabel(Messages2.getString(320));
        columnCommand = new CompoundCommandWrapper();
        columnCommand.setParent(tableModel);
        // findColumnModel throws IllegalStateException when no column model carries this name, so
        // the command can only be built for a column already shown in the table.
        columnCommand.setChild(findColumnModel(name));
    }

    private GraphicalEditModel findColumnModel(String name)
    {
        // The loop walks a copy of the children rather than the model's own list.
        List modelList = new ArrayList(tableModel.getChildren());
        for(Iterator i = modelList.iterator(); i.hasNext();)
        {
            GraphicalEditModel object = (GraphicalEditModel)i.next();
            // A match needs both the display name and the ColumnEditModel type; another child with
            // the same display name is passed over.
            if(name.equals(object.getDisplayName()) && object instanceof ColumnEditModel)
            {
                return object;
            }
        }
        throw new IllegalStateException();
    }

    @Override
    protected Command2 createCommand()
    {
        return new DropModel(getTable(), name);
    }

    @Override
    protected Command2 createUndoCommand()
    {
        return null;
    }

    @Override
    protected void executeSubCommand()
    {
        super.executeSubCommand();
        columnCommand.execute();
    }

    @Override
    public void execute()
    {
        // The snapshot is taken before super.execute runs, so the index found below is the
        // element's position from before the operation.
        List children = new ArrayList(getTable().getChildren());
        super.execute();
        // message is null when the check failed; addedColumn and columnIndex then keep whatever
        // values they had before.
        if(message == null)
        {
            return;
        }
        addedColumn = (DatabaseObject) message.getElement();
        // indexOf gives -1 when the returned element was not among the earlier children.
        columnIndex = children.indexOf(addedColumn);
    }
    
    @Override
    public void undo()
    {
        // Only a run whose performed status has severity 0 is reversed. This override does not
        // call the inherited undo, so neither the saved undo handle nor createUndoCommand is used.
        if(message == null || message.getSeverity() != 0)
        {
            return;
        }
        columnCommand.undo();
        // Reinserts at the recorded index; for example, a column that was third among the children
        // (index 2) goes back to index 2.
        getTable().addChildren(columnIndex, addedColumn);
    }

    /**
     * Returns the first ColumnEditModel whose qualified name equals columnName, or null for a null
     * name or no match. Unlike findColumnModel it compares qualified names and iterates the
     * children directly, without a copy.
     */
    protected ColumnEditModel findColumnEditModel(String columnName)
    {
        if(columnName == null)
        {
            return null;
        }
        for(Iterator i = tableModel.getChildren().iterator(); i.hasNext();)
        {
            Object obj = i.next();
            if(obj instanceof ColumnEditModel)
            {
                ColumnEditModel columnModel = (ColumnEditModel)obj;
                if(columnModel.getQualifiedName().equals(columnName))
                {
                    return columnModel;
                }
            }
        }
        return null;
    }

}
