/*
 * Undoable command that sets a stereotype's name and icon location from values supplied through
 * the setters before execute. execute saves the old name and icon location for undo, then marks
 * the model's resource modified. undo restores both, and also resets the display name and
 * refreshes the edit model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.uml2.uml.Stereotype;

public class RenameStereotypeCommand extends CommandBase {
	private String newName;
	private String newDescription;
	private String oldName;
	private String oldDescription;
	private ProfileStereotypeEditModel editModel;

	public RenameStereotypeCommand(ProfileStereotypeEditModel editModel) {
		super(Messages.getMessage(728));
		this.editModel = editModel;
	}

	@Override
	public void execute() {
		Stereotype source = ((Stereotype) editModel.getSourceObject());
		oldName = source.getName();
		oldDescription = StereotypeIcons.getIconLocation(source);
		source.setName(newName);
		StereotypeIcons.setIconLocation(source, newDescription);
		editModel.eResource().setModified(true);
	}

	@Override
	public void undo() {
		Stereotype source = ((Stereotype) editModel.getSourceObject());
		StereotypeIcons.setIconLocation(source, oldDescription);
		source.setName(oldName);
		editModel.setDisplayName(oldName);
		editModel.refresh();
	}

	public void setNewName(String newName) {
		this.newName = newName;
	}

	public void setNewDescription(String newDescription) {
		this.newDescription = newDescription;
	}

}
