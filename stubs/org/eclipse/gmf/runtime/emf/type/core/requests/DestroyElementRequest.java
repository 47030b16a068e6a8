/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * A request to destroy a model element; without one, the edit policy that gets it completes it with its
 * host's element.
 */
public class DestroyElementRequest extends DestroyRequest {

	private EObject elementToDestroy;

	public DestroyElementRequest(boolean confirmationRequired) {
		this(null, confirmationRequired);
	}

	public DestroyElementRequest(TransactionalEditingDomain editingDomain, boolean confirmationRequired) {
		super(editingDomain, confirmationRequired);
	}

	public EObject getElementToDestroy() {
		return elementToDestroy;
	}

	public void setElementToDestroy(EObject elementToDestroy) {
		this.elementToDestroy = elementToDestroy;
		if (getEditingDomain() == null) {
			setEditingDomain(domainOf(elementToDestroy));
		}
	}

	public Object getEditHelperContext() {
		return elementToDestroy;
	}
}
