/*
 * Turns use case diagram connections into new parts: generalizations, extends, includes,
 * associations and note indications each get their own part class. Other models handled by
 * visitEObject get a plain AbstractGraphicalPart, so lookups here never yield null.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import com.obvelin.uml.ui.editors.editmodel.IncludesEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;

import org.eclipse.emf.ecore.EObject;

class UseCaseRelationPartFactory extends EditModelDispatcher {

	UseCaseRelationPartFactory(UseCaseDiagramPartsProvider provider) {
		this.owner = provider;
	}

	final UseCaseDiagramPartsProvider owner;

	@Override
	public Object visitIndication(IndicationEditModel model) {
		return new NoteLinkConnectionEditPart();
	}

	@Override
	public Object visitUseCaseGeneralization(UseCaseGeneralizationEditModel model) {
		return new UseCaseGeneralizationEditPart();
	}

	@Override
	public Object visitExtends(ExtendsEditModel model) {
		// Extends get ExtendsConnectionEditPart, kept apart from includes.
		return new ExtendsConnectionEditPart();
	}

	@Override
	public Object visitIncludes(IncludesEditModel model) {
		// Includes are drawn with DependencyConnectionEditPart, separate from the extends part.
		return new DependencyConnectionEditPart();
	}

	@Override
	public Object visitUseCaseAssociation(UseCaseAssociationEditModel model) {
		// Associations here get SimpleConnectionEditPart, while the robustness diagram's
		// association factory gives the same model a BasicWireEditPart.
		return new SimpleConnectionEditPart();
	}

	@Override
	public Object visitEObject(EObject model) {
		return new AbstractGraphicalPart();
	}

}
