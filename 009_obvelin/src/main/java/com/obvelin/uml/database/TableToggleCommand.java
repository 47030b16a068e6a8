package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

/**
 * Turns on all five display flags of a table; undo restores each flag as it was read in the
 * constructor.
 */
public class TableToggleCommand extends EditModelCommand
{

	public TableToggleCommand(TableEditModel tablemodel)
    {
        super(Messages3.getString(196));
        tableModel = tablemodel;
        originalVisible = tablemodel.getVisible();
        originalShowKeys = tablemodel.getShowKeys();
        originalShowTypes = tablemodel.getShowTypes();
        originalShowNames = tablemodel.getShowNames();
        originalShowComments = tablemodel.getShowComments();
    }

	public void execute()
    {
		tableModel.setShowKeys(Boolean.TRUE);
		tableModel.setVisible(Boolean.TRUE);
		tableModel.setShowTypes(Boolean.TRUE);
		tableModel.setShowNames(Boolean.TRUE);
		tableModel.setShowComments(Boolean.TRUE);
        tableModel.fireModelChanged();
        // The size is adjusted only here; undo fires the change but does not adjust the size back.
        tableModel.adjustSize();
	}

	public void undo()
    {
		tableModel.setShowKeys(originalShowKeys);
        tableModel.setVisible(originalVisible);
		tableModel.setShowTypes(originalShowTypes);
		tableModel.setShowNames(originalShowNames);
		tableModel.setShowComments(originalShowComments);
		tableModel.fireModelChanged();
	}
	
	public boolean canExecute()
    {
		// Executable while any one of the five flags is off; with all of them on,
		// MaximizeAllCommand leaves the table out.
		return !tableModel.isShowKeys() || !tableModel.isVisible() || !tableModel.isShowTypes() || !tableModel.isShowNames() || !tableModel.isShowComments();
	}

	private TableEditModel tableModel;

    private Boolean originalVisible;
    private Boolean originalShowKeys;
    private Boolean originalShowTypes;
    private Boolean originalShowNames;
    private Boolean originalShowComments;

}
