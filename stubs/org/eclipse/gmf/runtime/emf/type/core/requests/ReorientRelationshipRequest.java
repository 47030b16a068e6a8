/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * A request to move one end of a relationship element.
 */
public class ReorientRelationshipRequest extends ReorientRequest {

	private final EObject relationship;

	private final EObject oldRelationshipEnd;

	public ReorientRelationshipRequest(TransactionalEditingDomain editingDomain, EObject relationship,
			EObject newRelationshipEnd, EObject oldRelationshipEnd, int direction) {
		super(editingDomain, direction, newRelationshipEnd);
		this.relationship = relationship;
		this.oldRelationshipEnd = oldRelationshipEnd;
	}

	public EObject getRelationship() {
		return relationship;
	}

	public EObject getOldRelationshipEnd() {
		return oldRelationshipEnd;
	}

	public Object getEditHelperContext() {
		return relationship;
	}
}
