/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.requests.DestroyRequest of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * A request to destroy something, which may ask the user first.
 */
public abstract class DestroyRequest extends AbstractEditCommandRequest {

	private final boolean confirmationRequired;

	protected DestroyRequest(TransactionalEditingDomain editingDomain, boolean confirmationRequired) {
		super(editingDomain);
		this.confirmationRequired = confirmationRequired;
	}

	public boolean isConfirmationRequired() {
		return confirmationRequired;
	}
}
