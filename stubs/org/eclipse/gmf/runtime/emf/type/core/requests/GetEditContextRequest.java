/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Asks which object will answer another request.
 */
public class GetEditContextRequest extends AbstractEditCommandRequest {

	private final IEditCommandRequest editCommandRequest;

	public GetEditContextRequest(TransactionalEditingDomain editingDomain, IEditCommandRequest editCommandRequest) {
		super(editingDomain);
		this.editCommandRequest = editCommandRequest;
	}

	public Object getEditHelperContext() {
		return editCommandRequest.getEditHelperContext();
	}
}
