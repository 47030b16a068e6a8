/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRequest of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * A request to move one end of a relationship to another element.
 */
public abstract class ReorientRequest extends AbstractEditCommandRequest {

	public static final int REORIENT_SOURCE = 1;

	public static final int REORIENT_TARGET = 2;

	private final int direction;

	private final EObject newRelationshipEnd;

	protected ReorientRequest(TransactionalEditingDomain editingDomain, int direction, EObject newRelationshipEnd) {
		super(editingDomain);
		this.direction = direction;
		this.newRelationshipEnd = newRelationshipEnd;
	}

	public int getDirection() {
		return direction;
	}

	public EObject getNewRelationshipEnd() {
		return newRelationshipEnd;
	}
}
