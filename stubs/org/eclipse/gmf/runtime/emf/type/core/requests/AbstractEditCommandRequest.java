/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.requests.AbstractEditCommandRequest of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.emf.type.core.IClientContext;

/**
 * What all edit requests share: editing domain, label, parameters and client context.
 */
public abstract class AbstractEditCommandRequest implements IEditCommandRequest {

	private TransactionalEditingDomain editingDomain;

	private String label;

	private final Map parameters = new HashMap();

	private IClientContext clientContext;

	protected AbstractEditCommandRequest(TransactionalEditingDomain editingDomain) {
		this.editingDomain = editingDomain;
	}

	public TransactionalEditingDomain getEditingDomain() {
		return editingDomain;
	}

	void setEditingDomain(TransactionalEditingDomain editingDomain) {
		this.editingDomain = editingDomain;
	}

	/**
	 * The editing domain of <code>eObject</code>, for requests made without one.
	 */
	static TransactionalEditingDomain domainOf(EObject eObject) {
		return eObject == null ? null : TransactionUtil.getEditingDomain(eObject);
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Object getParameter(String name) {
		return parameters.get(name);
	}

	public void setParameter(String name, Object value) {
		parameters.put(name, value);
	}

	public Map getParameters() {
		return parameters;
	}

	public IClientContext getClientContext() {
		return clientContext;
	}

	public void setClientContext(IClientContext clientContext) {
		this.clientContext = clientContext;
	}
}
