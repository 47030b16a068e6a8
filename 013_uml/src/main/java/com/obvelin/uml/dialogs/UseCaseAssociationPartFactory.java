/*
 * Builds connection parts for the robustness diagram, whose provider returns this factory for
 * connections: indications become dashed wires and use case associations basic wires. Other models
 * handled by visitEObject get a plain AbstractGraphicalPart.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel;

import org.eclipse.emf.ecore.EObject;

class UseCaseAssociationPartFactory extends EditModelDispatcher {

	UseCaseAssociationPartFactory(RobustnessDiagramPartsProvider provider) {
		this.owner = provider;
	}
	final RobustnessDiagramPartsProvider owner;

	@Override
	public Object visitIndication(IndicationEditModel model) {
		return new DashedWireEditPart();
	}

	@Override
	public Object visitUseCaseAssociation(UseCaseAssociationEditModel model) {
		// The use case diagram gives the same model a SimpleConnectionEditPart instead.
		return new BasicWireEditPart();
	}

	@Override
	public Object visitEObject(EObject model) {
		return new AbstractGraphicalPart();
	}

}
