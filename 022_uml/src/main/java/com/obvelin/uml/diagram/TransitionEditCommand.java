/*
 * Command that applies a parsed label to a transition's trigger, guard, action and event, and
 * saves the previous values so that undo can restore them.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;

public class TransitionEditCommand extends CollaborationCommand {

	private TransitionEditModel transition;
	private String previousName;
	private String previousLabel;
	private String previousEffect;
	private String previousGuard;

	public TransitionEditCommand(TransitionEditModel readOnlyWireEditPart) {
		this.transition = readOnlyWireEditPart;
	}

	@Override
	public void execute() {
		// Old values are captured before anything is overwritten; undo writes back the values from
		// the last execute.
		previousName = transition.getTrigger();
		previousLabel = transition.getAction();
		previousGuard = transition.getGuard();
		previousEffect = transition.getEvent();
		// Parsed parts map as follows: alias to trigger, parameters to guard, multiplicity to
		// action, and name to event.
		DeclarationSpec decl = DeclarationSpec.parse(label);
		transition.setTrigger(decl.getAlias());
		transition.setGuard(decl.getParameters());
		transition.setAction(decl.getMultiplicity());
		transition.setEvent(decl.getName());
		transition.refresh();
	}

	@Override
	public void undo() {
		transition.setTrigger(previousName);
		transition.setGuard(previousGuard);
		transition.setAction(previousLabel);
		transition.setEvent(previousEffect);
		transition.refresh();
	}

}
