/*
 * Carries what a canonical edit policy needs to create one element: its source and target objects,
 * an index, and an adapter that describes the element. The public constructor wraps an existing
 * EObject. The protected constructor stores no element and wraps an element type instead. Both
 * pass through a private constructor that sets the shared fields.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.policies.DiagramCanonicalEditPolicy;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class CanonicalElementInfo {

	private EObject target;
	private EObject source;
	private EObject element;
	private int index;
	/**
	 * Holds either an EObjectAdapter over element or an ElementTypeAdapter, depending on which
	 * constructor ran.
	 */
	private IAdaptable elementAdapter;
	final DiagramCanonicalEditPolicy policy;

	public CanonicalElementInfo(DiagramCanonicalEditPolicy policy,
			EObject source, EObject target, EObject element, int index) {
		this(policy, source, target, index);
		this.element = element;
		elementAdapter = new EObjectAdapter(element);
	}

	protected CanonicalElementInfo(DiagramCanonicalEditPolicy policy,
			EObject source, EObject target, IElementType type, int index) {
		this(policy, source, target, index);
		// element stays null here, so getElement returns null for entries built from a type.
		element = null;
		elementAdapter = new ElementTypeAdapter(this, type);
	}

	private CanonicalElementInfo(DiagramCanonicalEditPolicy policy,
			EObject source, EObject target, int index) {
		this.policy = policy;
		this.source = source;
		this.target = target;
		this.index = index;
	}

	public EObject getSource() {
		return source;
	}

	public EObject getTarget() {
		return target;
	}

	public EObject getElement() {
		return element;
	}

	public int getIndex() {
		return index;
	}

	public IAdaptable getElementAdapter() {
		return elementAdapter;
	}

}
