package com.obvelin.uml.editing;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.runtime.IProgressMonitor;

public class SchemaRenameOperation implements UndoableOperation {

	private SchemaEditModel editModel;
	private String newName;
	private String oldName;

	public SchemaRenameOperation(SchemaEditModel editModel, String newName) {
		this.editModel = editModel;
		this.newName = newName;
		// The constructor compares against the real name. execute then stores the raw schema name,
		// so undo restores exactly what was set before.
		oldName = TypeResolver.getRealName(editModel.getSchemaName());
	}

	public boolean canExecute() {
		// Renaming to the same name is refused.
		return !oldName.equals(newName);
	}

	public boolean execute(IProgressMonitor pm) {
		oldName = editModel.getSchemaName();
		editModel.setSchemaName(newName);
		return true;
	}

	public boolean canUndo() {
		return !oldName.equals(newName);
	}

	public void undo(IProgressMonitor pm) {
		editModel.setSchemaName(oldName);
	}

	/**
	 * @return the editModel
	 */
	public SchemaEditModel getEditModel() {
		return editModel;
	}

	/**
	 * @return the newName
	 */
	public String getNewName() {
		return newName;
	}

	/**
	 * @return the oldName
	 */
	public String getOldName() {
		return oldName;
	}

}
