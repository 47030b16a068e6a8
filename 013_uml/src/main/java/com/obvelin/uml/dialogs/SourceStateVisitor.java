/*
 * First step of state selection, dispatched on the source model. An activation source leads to
 * dispatch on the target through SourceCommandVisitor. An item source leads to
 * TargetCommandVisitor, and a lost/found source to TargetStateVisitor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

/**
 * Create SequenceMoveState if the connection state source is a subclass of
 * GraphicalEditModel.
 * 
 */
class SourceStateVisitor extends EditModelDispatcher {

	final MoveStateFactory factory;

	SourceStateVisitor(MoveStateFactory factory) {
		this.factory = factory;
	}

	@Override
	public Object visitAbstractActivation(AbstractActivationEditModel source) {
		return factory.createSourceCommandState();
	}

	@Override
	public Object visitSequenceItem(SequenceItemEditModel source) {
		return factory.createTargetCommandState();
	}

	@Override
	public Object visitLostFound(LostFoundEditModel source) {
		return factory.createTargetState();
	}
}
