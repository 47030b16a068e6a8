/*
 * Turns sequence diagram connections into new edit parts: indications, ordinary messages, self
 * messages, return arrows and statement wires. Any model handled by visitEObject gets a plain
 * AbstractGraphicalPart, so every method here returns a non-null part.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementWireEditModel;

import org.eclipse.emf.ecore.EObject;

class SequenceMessagePartFactory extends EditModelDispatcher {

	SequenceMessagePartFactory(SequenceDiagramPartsProvider provider) {
		this.owner = provider;
	}

	final SequenceDiagramPartsProvider owner;

	@Override
	public Object visitIndication(IndicationEditModel model) {
		return new IndicationEditPart();
	}

	@Override
	public Object visitSelfSequenceMessage(SelfSequenceMessageEditModel model) {
		// Self messages get WireLayoutEditPart, a different part from the one ordinary messages
		// get.
		return new WireLayoutEditPart();
	}

	@Override
	public Object visitSequenceMessage(SequenceMessageEditModel model) {
		return new SequenceMessageConnectionPart();
	}

	@Override
	public Object visitReturnArrow(ReturnArrowEditModel model) {
		return new WireEditPart2();
	}

	@Override
	public Object visitStatementWire(StatementWireEditModel model) {
		return new StatementWireEditPart();
	}

	@Override
	public Object visitEObject(EObject model) {
		// Nothing is delegated to another factory; models without a case here fall straight to
		// this plain part.
		return new AbstractGraphicalPart();
	}

}
