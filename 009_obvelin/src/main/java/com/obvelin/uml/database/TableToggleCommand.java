/*
 * Undoable command that turns on five table display options (stereotypes, operations, visibility,
 * names and tags), then calls activate and enable. The constructor snapshots the five values, so
 * undo can put each one back and call enable again.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

public class TableToggleCommand extends EditModelCommand
{

	public TableToggleCommand(TableEditModel table)
    {
        super(Messages3.getString(196));
        tableModel = table;
        // Each snapshot is paired by getter, not by field name. For example, originalVisible holds
        // getShowOperations and is restored through setShowOperations.
        originalVisible = table.getShowOperations();
        originalShowKeys = table.getShowStereotypes();
        originalShowTypes = table.getShowVisibility();
        originalShowNames = table.getShowNames();
        originalShowComments = table.getShowTags();
    }

	public void execute()
    {
		tableModel.setShowStereotypes(Boolean.TRUE);
		tableModel.setShowOperations(Boolean.TRUE);
		tableModel.setShowVisibility(Boolean.TRUE);
		tableModel.setShowNames(Boolean.TRUE);
		tableModel.setShowTags(Boolean.TRUE);
        // The size is adjusted only here, before listeners are notified; undo fires the change but
        // does not adjust the size back.
        tableModel.activate();
        tableModel.enable();
	}

	public void undo()
    {
		tableModel.setShowStereotypes(originalShowKeys);
        tableModel.setShowOperations(originalVisible);
		tableModel.setShowVisibility(originalShowTypes);
		tableModel.setShowNames(originalShowNames);
		tableModel.setShowTags(originalShowComments);
		tableModel.enable();
	}
	
	public boolean canExecute()
    {
		// Returns true if any of the five checks is false. A table for which all five are true is
		// therefore not offered, and MaximizeAllCommand skips it.
		return !tableModel.isMovable2() || !tableModel.isCollapsed() || !tableModel.isResizable2() || !tableModel.getShowKeys() || !tableModel.isCompact();
	}

	private TableEditModel tableModel;

    private Boolean originalVisible;
    private Boolean originalShowKeys;
    private Boolean originalShowTypes;
    private Boolean originalShowNames;
    private Boolean originalShowComments;

}
