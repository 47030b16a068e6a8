/*
 * Builds the move command for a connection whose source end is known. An activation gives
 * ActivationMoveCommand, a sequence item CreateMoveCommand and a lost/found model
 * ReturnMoveCommand. Each gets the factory's message and the connection command.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

/**
 * Create Target AbstractMoveCommand
 * 
 */
class TargetCommandFactory extends EditModelDispatcher {

	final MoveStateFactory factory;
	private final SequenceConnectionCommand command;

	TargetCommandFactory(MoveStateFactory factory,
			SequenceConnectionCommand command) {
		this.factory = factory;
		this.command = command;
	}

	@Override
	public Object visitActivation(ActivationEditModel source) {
		return new ActivationMoveCommand(factory.message, command);
	}

	@Override
	public Object visitSequenceItem(SequenceItemEditModel source) {
		return new CreateMoveCommand(factory.message, command);
	}

	@Override
	public Object visitLostFound(LostFoundEditModel source) {
		return new ReturnMoveCommand(factory.message, command);
	}

}
