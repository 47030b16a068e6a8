/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.core.edithelpers;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Adapts to an element creation request and, once it has run, to the new element.
 */
public class CreateElementRequestAdapter extends EObjectAdapter {

	private final CreateElementRequest request;

	public CreateElementRequestAdapter(CreateElementRequest request) {
		super(null);
		this.request = request;
	}

	public Object getAdapter(Class adapter) {
		if (adapter.isInstance(request)) {
			return request;
		}
		EObject element = request.getNewElement();
		return adapter.isInstance(element) ? element : null;
	}
}
