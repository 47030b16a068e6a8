/*
 * Used after a lost/found source: an activation target gives ActivationMoveState and a sequence
 * item target gives ReturnMoveState. Both are built from the factory's connection state.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

/**
 * Create ReturnMoveState if the connection state target is a subclass of
 * SequenceItemEditModel
 * 
 */
class TargetStateVisitor extends EditModelDispatcher {

	final MoveStateFactory factory;

	TargetStateVisitor(MoveStateFactory factory) {
		this.factory = factory;
	}

	@Override
	public Object visitAbstractActivation(AbstractActivationEditModel source) {
		return new ActivationMoveState(factory.state);
	}

	@Override
	public Object visitSequenceItem(SequenceItemEditModel target) {
		return new ReturnMoveState(factory.state);
	}

}
