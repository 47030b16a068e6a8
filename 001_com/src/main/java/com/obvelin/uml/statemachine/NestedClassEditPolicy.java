/*
 * Edit helper for nested classifiers. Creating the nested classifier element type gets its own
 * command, with the UML Class nestedClassifier containment as the default. Duplication uses an EMF
 * object duplicate command in the host's editing domain.
 */
package com.obvelin.uml.statemachine;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.commands.core.commands.DuplicateEObjectsCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DuplicateElementsRequest;
import org.eclipse.uml2.uml.UMLPackage;

public class NestedClassEditPolicy extends AbstractUmlEditHelper {

	@Override
	public Command getCreateCommand(CreateElementRequest req) {
		if (StateMachineElementTypes.NESTED_CLASSIFIER == req.getElementType()) {
			// A containment feature already set on the request is kept; only a missing one is
			// filled in.
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(UMLPackage.eINSTANCE.getClass_NestedClassifier());
			}
			return toCommand(new CreateNestedClassifierCommand(req));
		}
		return super.getCreateCommand(req);
	}

	@Override
	public Command getDuplicateCommand(DuplicateElementsRequest req) {
		// The host must be an IGraphicalEditPart for this cast to work.
		TransactionalEditingDomain editingDomain = ((IGraphicalEditPart) getHost()).getEditingDomain();
		return toCommand(new DuplicateEObjectsCommand(editingDomain, req.getLabel(), req.getElementsToBeDuplicated(), req.getAllDuplicatedElementsMap()) {
		});
	}
}
