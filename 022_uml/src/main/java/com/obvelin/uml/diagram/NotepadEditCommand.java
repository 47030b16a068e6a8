/*
 * Shared singleton command that replaces a notepad's text with label, keeping the previous text in
 * description for undo. The model must be a NotepadEditModel or the cast throws.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

public class NotepadEditCommand extends CollaborationCommand {
	public static final CollaborationCommand INSTANCE = new NotepadEditCommand();

	@Override
	public void execute() {
		NotepadEditModel notepad = (NotepadEditModel) model;
		description = notepad.getText2();
		notepad.setText(label);
		notepad.refresh();
	}

	@Override
	public void undo() {
		NotepadEditModel notepad = (NotepadEditModel) model;
		notepad.setText(description);
		notepad.refresh();
	}
}
