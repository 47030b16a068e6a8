package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel;

import org.eclipse.emf.ecore.EObject;

/**
 * Connection factory for robustness diagrams. Indications are drawn dashed, use case associations
 * as basic wires.
 */
class UseCaseAssociationPartFactory extends EditModelVisitor2 {

	UseCaseAssociationPartFactory(RobustnessDiagramPartsProvider provider) {
		this.owner = provider;
	}
	final RobustnessDiagramPartsProvider owner;

	@Override
	public Object caseIndication(IndicationEditModel model) {
		return new DashedWireEditPart();
	}

	@Override
	public Object caseUseCaseAssociation(UseCaseAssociationEditModel model) {
		return new BasicWireEditPart();
	}

	/**
	 * Every other connection gets a plain wire, so this fallback never yields null.
	 */
	@Override
	public Object defaultCase(EObject model) {
		return new WireEditPart();
	}

}
