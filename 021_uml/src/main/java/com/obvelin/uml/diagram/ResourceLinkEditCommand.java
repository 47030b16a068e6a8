package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;

import org.eclipse.gef.commands.Command;

/**
 * Replaces the label text of a resource link and restores the previous text on undo.
 */
public class ResourceLinkEditCommand extends Command {

	private ResourceLinkEditModel model;

	private String value;

	private String oldValue;

	public void setModel(ResourceLinkEditModel model) {
		this.model = model;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void execute() {
		oldValue = model.getLabel();
		model.setLabel(value);
		model.refreshLabel();
	}

	public void undo() {
		model.setLabel(oldValue);
		model.refreshLabel();
	}
}
