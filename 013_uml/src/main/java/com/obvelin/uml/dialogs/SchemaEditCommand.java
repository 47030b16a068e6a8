package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.commands.Command;

/**
 * Renames the element of a schema edit model; undo restores the previous name.
 */
public class SchemaEditCommand extends Command {

	private SchemaEditModel model;

	private String text;

	private String oldText;

	public void setModel(SchemaEditModel model) {
		this.model = model;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public void execute() {
		oldText = model.getDisplayName();
		model.setDisplayName2(text);
	}

	@Override
	public void undo() {
		model.setDisplayName2(oldText);
	}
}
