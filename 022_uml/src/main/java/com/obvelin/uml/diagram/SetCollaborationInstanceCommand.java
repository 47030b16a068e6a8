/*
 * Sets the active and singleton flags of a collaboration instance together, with undo back to the
 * values the model had when the command was constructed.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;

public class SetCollaborationInstanceCommand extends CommandBase {
	private CollaborationInstanceEditModel model;
	private boolean firstFlag, secondFlag;
	private boolean oldFirstFlag, oldSecondFlag;

	public SetCollaborationInstanceCommand(
			CollaborationInstanceEditModel model, boolean firstFlag,
			boolean secondFlag) {
		this.model = model;
		this.firstFlag = firstFlag;
		this.secondFlag = secondFlag;
		// The old values are read here rather than in execute, so the command should be built just
		// before it runs.
		this.oldFirstFlag = model.isActive();
		this.oldSecondFlag = model.isSingleton();
	}

	@Override
	public void execute() {
		this.model.setActive(firstFlag);
		this.model.setSingleton(secondFlag);
	}

	@Override
	public void undo() {
		// Restores both flags in the same order that execute sets them.
		this.model.setActive(oldFirstFlag);
		this.model.setSingleton(oldSecondFlag);
	}

	@Override
	public String getLabel() {
		return Messages.getMessage(728);
	}
}
