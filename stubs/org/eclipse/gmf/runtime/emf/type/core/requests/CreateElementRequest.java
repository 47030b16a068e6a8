/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * A request to create a model element of a given type in a container.
 */
public class CreateElementRequest extends AbstractEditCommandRequest {

	private EObject container;

	private EReference containmentFeature;

	private final IElementType elementType;

	private EObject newElement;

	public CreateElementRequest(IElementType elementType) {
		this(null, null, elementType);
	}

	public CreateElementRequest(TransactionalEditingDomain editingDomain, EObject container,
			IElementType elementType) {
		super(editingDomain != null ? editingDomain : domainOf(container));
		this.container = container;
		this.elementType = elementType;
	}

	public EObject getContainer() {
		return container;
	}

	public void setContainer(EObject container) {
		this.container = container;
		if (getEditingDomain() == null) {
			setEditingDomain(domainOf(container));
		}
	}

	/**
	 * The feature set on this request or, when none is, the first containment feature of the container
	 * that can hold an element of the requested type.
	 */
	public EReference getContainmentFeature() {
		if (containmentFeature == null) {
			return containmentIn(getContainer());
		}
		return containmentFeature;
	}

	EReference containmentIn(EObject owner) {
		if (owner != null && elementType != null && elementType.getEClass() != null) {
			EClass eClass = elementType.getEClass();
			for (Iterator it = owner.eClass().getEAllContainments().iterator(); it.hasNext();) {
				EReference reference = (EReference) it.next();
				if (reference.getEReferenceType().isSuperTypeOf(eClass) && reference.isChangeable()) {
					return reference;
				}
			}
		}
		return null;
	}

	public void setContainmentFeature(EReference containmentFeature) {
		this.containmentFeature = containmentFeature;
	}

	public IElementType getElementType() {
		return elementType;
	}

	public EObject getNewElement() {
		return newElement;
	}

	public void setNewElement(EObject newElement) {
		this.newElement = newElement;
	}

	public Object getEditHelperContext() {
		return container;
	}
}
