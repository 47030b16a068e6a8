/*
 * Undoable command that sets one table's operations display from its collapsed state. Its label is
 * chosen from that state at construction. Undo restores both the operations flag and the table
 * size, then refreshes.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import org.eclipse.draw2d.geometry.Dimension;

public class SingleTableVisibilityCommand extends EditModelCommand
{

    public SingleTableVisibilityCommand(TableEditModel table)
    {
        tableModel = table;
        originalVisible = table.getShowOperations();
        if(table.isCollapsed())
            setLabel(Messages2.getString(278));
        else
            setLabel(Messages2.getString(277));
    }

    public void execute()
    {
        // Captured at execute rather than construction, so undo after a redo restores the size
        // from the latest run.
        originalSize = tableModel.getSize();
        tableModel.setShowOperations(tableModel.isCollapsed() ? Boolean.FALSE : Boolean.TRUE);
        tableModel.refresh();
    }

    public void undo()
    {
        tableModel.setShowOperations(originalVisible);
        tableModel.setSize(originalSize);
        tableModel.refresh();
    }

    private TableEditModel tableModel;
    private Boolean originalVisible;
    private Dimension originalSize;
}
