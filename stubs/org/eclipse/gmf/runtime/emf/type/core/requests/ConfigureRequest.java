/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * A request to set up a newly created element of a given type.
 */
public class ConfigureRequest extends AbstractEditCommandRequest {

	private final EObject elementToConfigure;

	public ConfigureRequest(TransactionalEditingDomain editingDomain, EObject elementToConfigure,
			IElementType typeToConfigure) {
		super(editingDomain);
		this.elementToConfigure = elementToConfigure;
	}

	public EObject getElementToConfigure() {
		return elementToConfigure;
	}

	public Object getEditHelperContext() {
		return elementToConfigure;
	}
}
