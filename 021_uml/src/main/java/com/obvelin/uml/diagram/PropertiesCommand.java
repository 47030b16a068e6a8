/*
 * Undoable command that replaces a graphical edit model's properties with a given set.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class PropertiesCommand extends CommandBase {

	private GraphicalEditModel model;
	private Properties oldProperties;
	private Properties newProperties;

	public PropertiesCommand(GraphicalEditModel model, Properties newProperties) {
		super(Messages.getString(1169));

		this.model = model;
		this.newProperties = newProperties;
	}

	@Override
	public void execute() {
		// The previous properties are captured at execute time, not at construction, so undo
		// restores whatever the model held when the command last ran.
		oldProperties = model.getProperties();
		model.setProperties(newProperties);
	}

	@Override
	public void undo() {
		model.setProperties(oldProperties);
	}
}
