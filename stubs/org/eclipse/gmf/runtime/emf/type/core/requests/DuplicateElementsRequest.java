/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.requests.DuplicateElementsRequest of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * A request to copy elements; the map receives each original with its copy.
 */
public class DuplicateElementsRequest extends AbstractEditCommandRequest {

	private final List elementsToBeDuplicated;

	private final Map allDuplicatedElementsMap = new HashMap();

	public DuplicateElementsRequest(TransactionalEditingDomain editingDomain, List elementsToBeDuplicated) {
		super(editingDomain);
		this.elementsToBeDuplicated = elementsToBeDuplicated;
	}

	public List getElementsToBeDuplicated() {
		return elementsToBeDuplicated;
	}

	public Map getAllDuplicatedElementsMap() {
		return allDuplicatedElementsMap;
	}

	public Object getEditHelperContext() {
		return elementsToBeDuplicated.isEmpty() ? null : (EObject) elementsToBeDuplicated.get(0);
	}
}
