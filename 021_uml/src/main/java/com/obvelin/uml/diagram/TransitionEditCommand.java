/*
 * Undoable command that parses edited text into a transition's name, guard, signal and event, and
 * restores the four previous values on undo.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;

public class TransitionEditCommand extends AbstractGraphicalCommand {

	private TransitionEditModel editModel;

	private String oldName;

	private String oldSignal;

	private String oldEvent;

	private String oldGuard;

	public TransitionEditCommand(TransitionEditModel model) {
		this.editModel = model;
	}

	public void execute() {
		// Old values are saved before any setter runs, so undo restores the state from before the
		// latest execute.
		oldName = editModel.getTransitionName();
		oldSignal = editModel.getSignal();
		oldGuard = editModel.getGuard();
		oldEvent = editModel.getEvent();
		// name is inherited. The alias becomes the transition name, the parenthesised part the
		// guard, the bracketed part the signal, and the remaining name the event.
		MemberSpec spec = MemberSpec.parse(name);

		editModel.setTransitionName(spec.getAlias());
		editModel.setGuard(spec.getParenValue());
		editModel.setSignal(spec.getBracketValue());
		editModel.setEvent(spec.getName());
		editModel.refreshLabel();
	}

	public void undo() {
		editModel.setTransitionName(oldName);
		editModel.setGuard(oldGuard);
		editModel.setSignal(oldSignal);
		editModel.setEvent(oldEvent);
		editModel.refreshLabel();
	}
}
