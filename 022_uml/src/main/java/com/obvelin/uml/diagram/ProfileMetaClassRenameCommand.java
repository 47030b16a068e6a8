/*
 * Undoable rename of a profile metaclass edit model's display name; setNewName supplies the name
 * before execute, and execute records the previous name for undo.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;

public class ProfileMetaClassRenameCommand extends CommandBase {

	private ProfileMetaClassEditModel editModel;

	private String newName;

	private String oldName;

	public ProfileMetaClassRenameCommand(ProfileMetaClassEditModel editModel) {
		super(Messages.getMessage(728));
		this.editModel = editModel;
	}

	@Override
	public void execute() {
		// The old name is captured at execute time, so undo restores whatever was shown just
		// before this execution.
		this.oldName = this.editModel.getDisplayName();
		this.editModel.setDisplayName(newName);

	}

	@Override
	public void undo() {
		this.editModel.setDisplayName(oldName);
		this.editModel.refresh();

	}

	public void setNewName(String newName) {
		this.newName = newName;
	}
}
