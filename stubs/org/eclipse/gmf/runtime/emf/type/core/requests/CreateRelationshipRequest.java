/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * A request to create a relationship of a given type between a source and a target.
 */
public class CreateRelationshipRequest extends CreateElementRequest {

	private EObject source;

	private EObject target;

	public CreateRelationshipRequest(TransactionalEditingDomain editingDomain, EObject container, EObject source,
			EObject target, IElementType elementType) {
		super(editingDomain != null ? editingDomain : domainOf(source), container, elementType);
		this.source = source;
		this.target = target;
	}

	public EObject getSource() {
		return source;
	}

	public void setSource(EObject source) {
		this.source = source;
		if (getEditingDomain() == null) {
			setEditingDomain(domainOf(source));
		}
	}

	public EObject getTarget() {
		return target;
	}

	public void setTarget(EObject target) {
		this.target = target;
	}

	/**
	 * The container set on this request or, when none is, the source's nearest container that can hold
	 * the relationship.
	 */
	public EObject getContainer() {
		EObject container = super.getContainer();
		if (container == null) {
			for (EObject candidate = source; candidate != null; candidate = candidate.eContainer()) {
				if (containmentIn(candidate) != null) {
					return candidate;
				}
			}
		}
		return container;
	}

	public Object getEditHelperContext() {
		return source != null ? source : super.getContainer();
	}
}
