/*
 * Undoable edit of a notepad's text: execute saves the current content in the inherited
 * description field and writes the inherited name as the new content; undo writes the saved text
 * back.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

/**
 * A <code>NotepadEditCommand</code> is the command that is used to edit
 * notepad.
 */
public class NotepadEditCommand extends AbstractGraphicalCommand {
	public static final AbstractGraphicalCommand INSTANCE = new NotepadEditCommand();

	@Override
	public void execute() {
		NotepadEditModel model = (NotepadEditModel) this.model;
		description = model.getContent();

		model.setContent(name);
		model.refresh();
	}

	@Override
	public void undo() {
		NotepadEditModel model = (NotepadEditModel) this.model;

		model.setContent(description);
		model.refresh();
	}
}
