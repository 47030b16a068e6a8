/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.requests.MoveRequest of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * A request to move elements into a target container.
 */
public class MoveRequest extends AbstractEditCommandRequest {

	private final EObject targetContainer;

	public MoveRequest(TransactionalEditingDomain editingDomain, EObject targetContainer) {
		super(editingDomain);
		this.targetContainer = targetContainer;
	}

	public Object getEditHelperContext() {
		return targetContainer;
	}
}
