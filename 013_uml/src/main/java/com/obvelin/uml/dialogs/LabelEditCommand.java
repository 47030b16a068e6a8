package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;

import org.eclipse.gef.commands.Command;

/**
 * Sets the text of a label object; undo puts the previous text back.
 */
public class LabelEditCommand extends Command {

	private LabelObjectEditModel model;

	private String text;

	private String oldText;

	public void setModel(LabelObjectEditModel model) {
		this.model = model;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public void execute() {
		oldText = model.getDisplayName();
		model.setDisplayName(text);
		model.refreshLabel();
	}

	@Override
	public void undo() {
		model.setDisplayName(oldText);
		model.refreshLabel();
	}
}
