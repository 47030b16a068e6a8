/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.requests.ReorientReferenceRelationshipRequest of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * A request to move one end of a link that is a reference from one element to another.
 */
public class ReorientReferenceRelationshipRequest extends ReorientRequest {

	private final EObject referenceOwner;

	private final EObject oldRelationshipEnd;

	public ReorientReferenceRelationshipRequest(TransactionalEditingDomain editingDomain, EObject referenceOwner,
			EObject newRelationshipEnd, EObject oldRelationshipEnd, int direction) {
		super(editingDomain, direction, newRelationshipEnd);
		this.referenceOwner = referenceOwner;
		this.oldRelationshipEnd = oldRelationshipEnd;
	}

	public EObject getReferenceOwner() {
		return referenceOwner;
	}

	public EObject getOldRelationshipEnd() {
		return oldRelationshipEnd;
	}

	public Object getEditHelperContext() {
		return referenceOwner;
	}
}
