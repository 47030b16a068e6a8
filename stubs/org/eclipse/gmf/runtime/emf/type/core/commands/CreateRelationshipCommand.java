/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.commands.CreateRelationshipCommand of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core.commands;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

/**
 * Creates a relationship element in the request's container; subclasses connect it to its source and target.
 */
public class CreateRelationshipCommand extends CreateElementCommand {

	public CreateRelationshipCommand(CreateRelationshipRequest request) {
		super(request);
	}

	public EObject getSource() {
		return ((CreateRelationshipRequest) getRequest()).getSource();
	}

	public EObject getTarget() {
		return ((CreateRelationshipRequest) getRequest()).getTarget();
	}

	public boolean canExecute() {
		return getSource() != null && getTarget() != null && super.canExecute();
	}
}
