package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

/**
 * Create AbstractMoveState for source
 * 
 */
class SourceCommandVisitor extends EditModelVisitor2 {

	final MoveStateFactory factory;

	SourceCommandVisitor(MoveStateFactory factory) {
		this.factory = factory;
	}

	/**
	 * Reached with the target model. Each branch wraps the factory's connection state, not the
	 * visited model.
	 */
	@Override
	public Object visit(AbstractActivationEditModel source) {
		return new SourceActivationMoveState(factory.state);
	}

	@Override
	public Object visit(LostFoundEditModel source) {
		return new SourceLostFoundMoveState(factory.state);
	}

	@Override
	public Object visit(SequenceItemEditModel source) {
		return new SourceItemMoveState(factory.state);
	}
}
