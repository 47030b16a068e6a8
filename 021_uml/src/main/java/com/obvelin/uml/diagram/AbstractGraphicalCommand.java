/*
 * Base for GEF commands that act on one graphical edit model. Each instance starts with the shared
 * default label, and the model it works on is set through setModel before use.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.commands.Command;

public abstract class AbstractGraphicalCommand extends Command {
	public static final String defaultLabel = Messages.get(1168);

	public GraphicalEditModel model;

	public String description;

	public String name;

	public AbstractGraphicalCommand() {
		super(defaultLabel);
	}

	public void setModel(GraphicalEditModel model) {
		this.model = model;
	}

	public void setDescription(String description) {
		this.name = description;
	}
}
