/*
 * GEF command that calls layout2 on one stored graphical edit model when executed. It defines no
 * undo of its own.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.commands.Command;

class ArrangeCommand extends Command {

	final ArrangeAction2 owner;
	private final GraphicalEditModel model;

	ArrangeCommand(ArrangeAction2 owner, GraphicalEditModel model) {
        super();
		this.owner = owner;
		this.model = model;
	}

	@Override
	public void execute() {
		this.model.layout2();
	}
	
}
