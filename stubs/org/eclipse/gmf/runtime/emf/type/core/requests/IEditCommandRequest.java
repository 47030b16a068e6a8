/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.Map;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IClientContext;

/**
 * A request to edit the model, answered by the edit helper of an element type.
 */
public interface IEditCommandRequest {

	TransactionalEditingDomain getEditingDomain();

	String getLabel();

	void setLabel(String label);

	Object getParameter(String name);

	void setParameter(String name, Object value);

	Map getParameters();

	/**
	 * The object (an EObject or an IEditHelperContext) whose element type answers the request.
	 */
	Object getEditHelperContext();

	IClientContext getClientContext();

	void setClientContext(IClientContext clientContext);
}
