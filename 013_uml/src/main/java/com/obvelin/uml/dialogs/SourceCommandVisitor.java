/*
 * Builds a move state from the factory's connection state according to the dispatched model's
 * kind. An abstract activation gives SourceActivationMoveState, a lost/found model
 * SourceLostFoundMoveState and a sequence item SourceItemMoveState.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

/**
 * Create AbstractMoveState for source
 * 
 */
class SourceCommandVisitor extends EditModelDispatcher {

	final MoveStateFactory factory;

	SourceCommandVisitor(MoveStateFactory factory) {
		this.factory = factory;
	}

	@Override
	public Object visitAbstractActivation(AbstractActivationEditModel source) {
		return new SourceActivationMoveState(factory.state);
	}

	@Override
	public Object visitLostFound(LostFoundEditModel source) {
		return new SourceLostFoundMoveState(factory.state);
	}

	@Override
	public Object visitSequenceItem(SequenceItemEditModel source) {
		return new SourceItemMoveState(factory.state);
	}
}
