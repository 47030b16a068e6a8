/*
 * Turns creation requests for one property element type into an owned-attribute create command.
 * Requests for every other type go to the inherited handler.
 */
package com.obvelin.uml.edit;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.UMLPackage;

public class OwnedAttributeCreatePolicy extends BaseSemanticEditPolicy {

	@Override
	public Command getCreateCommand(CreateElementRequest request) {
		if (ClassDiagramElementTypes.PROPERTY_3001 == request.getElementType()) {
			// A containment feature already set on the request is kept. Only a missing one
			// defaults to the structured classifier's owned attributes.
			if (request.getContainmentFeature() == null) {
				request
						.setContainmentFeature(UMLPackage.eINSTANCE
								.getStructuredClassifier_OwnedAttribute());
			}
			return createCommand(new OwnedAttributeCreateCommand(request));
		}
		return super.getCreateCommand(request);
	}
}
