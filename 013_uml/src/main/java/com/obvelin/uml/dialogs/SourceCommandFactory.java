package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

/**
 * Create Source AbstractMoveCommand
 * 
 */
class SourceCommandFactory extends EditModelVisitor2 {

	final MoveStateFactory factory;
	private final SequenceConnectionCommand command;

	SourceCommandFactory(MoveStateFactory factory,
			SequenceConnectionCommand command) {
		this.factory = factory;
		this.command = command;
	}

	/**
	 * Reached with the target model. The message is non-null here because createCommand checks it
	 * before dispatching.
	 */
	@Override
	public Object visit(SequenceItemEditModel target) {
		return new SourceItemCommand(factory.message, command);
	}

	@Override
	public Object visit(ActivationEditModel target) {
		return new SourceActivationCommand(factory.message, command);
	}

	@Override
	public Object visit(LostFoundEditModel target) {
		return new SourceLostFoundCommand(factory.message, command);
	}
}
