/*
 * Builds the move command for a connection whose target end is known, choosing the class by the
 * kind of model that is dispatched. An item gives SourceItemCommand, an activation
 * SourceActivationCommand and a lost/found model SourceLostFoundCommand. Each receives the
 * factory's message and the connection command.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

/**
 * Create Source AbstractMoveCommand
 * 
 */
class SourceCommandFactory extends EditModelDispatcher {

	final MoveStateFactory factory;
	private final SequenceConnectionCommand command;

	SourceCommandFactory(MoveStateFactory factory,
			SequenceConnectionCommand command) {
		this.factory = factory;
		this.command = command;
	}

	@Override
	public Object visitSequenceItem(SequenceItemEditModel target) {
		return new SourceItemCommand(factory.message, command);
	}

	@Override
	public Object visitActivation(ActivationEditModel target) {
		return new SourceActivationCommand(factory.message, command);
	}

	@Override
	public Object visitLostFound(LostFoundEditModel target) {
		return new SourceLostFoundCommand(factory.message, command);
	}
}
