package com.obvelin.uml.usecase;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Semantic edit policy of the use case diagram: actors, use cases and systems drawn on the
 * diagram are created in the diagram's package.
 */
public class SemanticEditPolicy2 extends UmlSemanticEditPolicy {

	public Command createElementCommand(CreateElementRequest req) {
		if (UseCaseElementTypes.ACTOR == req.getElementType()
				|| UseCaseElementTypes.USE_CASE == req.getElementType()
				|| UseCaseElementTypes.SYSTEM == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
			}
			return wrapCommand(new CreateNamedElementCommand(req));
		}
		return super.createElementCommand(req);
	}
}
