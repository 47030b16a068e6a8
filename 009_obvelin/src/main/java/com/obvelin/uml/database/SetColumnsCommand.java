/*
 * Replaces a table model's columns with a given array of names; undo passes the column names
 * recorded before the change to setItems. setTable and setColumnNames must be called before
 * execute.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class SetColumnsCommand extends Command
{
    private TableEditModel table;
    private String[] columnNames;
    private List previousColumns;

    @Override
    public void execute()
    {
        // Recorded at execute time, so undo returns to the columns present just before this
        // change.
        this.previousColumns = table.getColumnNames();
        table.setColumns(columnNames);
    }

    @Override
    public void undo()
    {
        table.setItems(this.previousColumns);
    }

    public void setTable(TableEditModel table)
    {
        this.table = table;
    }

    public void setColumnNames(String[] columnNames)
    {
        this.columnNames = columnNames;
    }

}
