/*
 * Turns state diagram connections into new parts: transitions become one-way connections and
 * indications StateIndicationEditPart. Every other model handled by visitEObject gets a plain
 * AbstractGraphicalPart, so lookups here never yield null.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;

import org.eclipse.emf.ecore.EObject;

class TransitionPartFactory extends EditModelDispatcher {

	TransitionPartFactory(StateDiagramPartsProvider provider) {
		this.owner = provider;
	}

	final StateDiagramPartsProvider owner;

	@Override
	public Object visitIndication(IndicationEditModel model) {
		return new StateIndicationEditPart();
	}

	@Override
	public Object visitTransition(TransitionEditModel model) {
		return new OneWayConnectionEditPart();
	}

	@Override
	public Object visitEObject(EObject model) {
		return new AbstractGraphicalPart();
	}

}
