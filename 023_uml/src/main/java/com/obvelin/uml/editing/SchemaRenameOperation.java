package com.obvelin.uml.editing;

import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.diagram.OperationCallback;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.runtime.IProgressMonitor;

public class SchemaRenameOperation implements OperationCallback {

	private SchemaEditModel editModel;
	private String newName;
	private String oldName;

	public SchemaRenameOperation(SchemaEditModel editModel, String newName) {
		this.editModel = editModel;
		this.newName = newName;
		// The constructor compares against the real name. performOperation then stores the raw
		// display name, so prepare (the undo) restores exactly what was set before.
		oldName = UMLModelHelper.getRealName(editModel.getDisplayName());
	}

	public boolean isReady() {
		// Renaming to the same name is refused.
		return !oldName.equals(newName);
	}

	public boolean performOperation(IProgressMonitor pm) {
		oldName = editModel.getDisplayName();
		editModel.setDisplayName2(newName);
		return true;
	}

	public boolean isCancelled() {
		return !oldName.equals(newName);
	}

	public void prepare(IProgressMonitor pm) {
		editModel.setDisplayName2(oldName);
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
