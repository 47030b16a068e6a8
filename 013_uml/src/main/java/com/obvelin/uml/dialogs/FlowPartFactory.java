/*
 * Turns flow, object association and indication edit models into new connection parts: flows
 * become DependencyEditPart2, object associations AssociationEditPart3 and indications
 * NoteLinkEditPart. Everything handled by visitEObject gets a plain part.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.FlowEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectAssociationEditModel;

import org.eclipse.emf.ecore.EObject;

class FlowPartFactory extends EditModelDispatcher {

	FlowPartFactory(DualEditPartFactory provider) {
		this.provider = provider;
	}

	/**
	 * Set once by the constructor; no visit method here reads it.
	 */
	final DualEditPartFactory provider;

	@Override
	public Object visitIndication(IndicationEditModel model) {
		return new NoteLinkEditPart();
	}

	@Override
	public Object visitFlow(FlowEditModel model) {
		return new DependencyEditPart2();
	}

	@Override
	public Object visitObjectAssociation(ObjectAssociationEditModel model) {
		return new AssociationEditPart3();
	}

	/**
	 * Any model without a case here gets a plain AbstractGraphicalPart, so this fallback never yields null.
	 */
	@Override
	public Object visitEObject(EObject model) {
		return new AbstractGraphicalPart();
	}

}
