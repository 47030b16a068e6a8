/*
 * Builds a move state from the factory's connection state according to the kind of the dispatched
 * target. An abstract activation gives TargetActivationMoveState, a lost/found model
 * TargetLostFoundMoveState and a sequence item TargetItemMoveState.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

/**
 * Create AbstractMoveState for target
 * 
 */
class TargetCommandVisitor extends EditModelDispatcher {

	final MoveStateFactory factory;

	TargetCommandVisitor(MoveStateFactory factory) {
		this.factory = factory;
	}

	@Override
	public Object visitAbstractActivation(AbstractActivationEditModel source) {
		return new TargetActivationMoveState(factory.state);
	}

	@Override
	public Object visitLostFound(LostFoundEditModel target) {
		return new TargetLostFoundMoveState(factory.state);
	}

	@Override
	public Object visitSequenceItem(SequenceItemEditModel target) {
		return new TargetItemMoveState(factory.state);
	}
}
