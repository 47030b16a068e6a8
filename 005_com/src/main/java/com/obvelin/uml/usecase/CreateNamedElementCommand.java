package com.obvelin.uml.usecase;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates the request's element in its container; a view given as container stands for its
 * element.
 */
public class CreateNamedElementCommand extends CreateElementCommand {

	public CreateNamedElementCommand(CreateElementRequest req) {
		super(req);
	}

	public EObject getElementToEdit() {
		EObject container = getCreateRequest().getContainer();
		if (container instanceof View) {
			container = ((View) container).getElement();
		}
		return container;
	}
}
