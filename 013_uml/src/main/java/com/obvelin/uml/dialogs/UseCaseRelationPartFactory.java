package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import com.obvelin.uml.ui.editors.editmodel.IncludesEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;

import org.eclipse.emf.ecore.EObject;

/**
 * Connection factory for use case diagrams. Each relation kind gets its own part.
 */
class UseCaseRelationPartFactory extends EditModelVisitor2 {

	UseCaseRelationPartFactory(UseCaseDiagramPartsProvider provider) {
		this.owner = provider;
	}

	final UseCaseDiagramPartsProvider owner;

	@Override
	public Object caseIndication(IndicationEditModel model) {
		return new NoteLinkConnectionEditPart();
	}

	@Override
	public Object caseUseCaseGeneralization(UseCaseGeneralizationEditModel model) {
		return new UseCaseGeneralizationEditPart();
	}

	@Override
	public Object caseExtends(ExtendsEditModel model) {
		return new ExtendsConnectionEditPart();
	}

	/**
	 * Includes relations are drawn with the dependency connection part.
	 */
	@Override
	public Object caseIncludes(IncludesEditModel model) {
		return new DependencyConnectionEditPart();
	}

	@Override
	public Object caseUseCaseAssociation(UseCaseAssociationEditModel model) {
		return new SimpleConnectionEditPart();
	}

	/**
	 * Any other connection gets a plain wire, so this fallback never yields null.
	 */
	@Override
	public Object defaultCase(EObject model) {
		return new WireEditPart();
	}

}
