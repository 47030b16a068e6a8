/*
 * Holds one pending connection: its source and target model objects, an optional backing link
 * element, a visual ID, and an IAdaptable that gives the edge's element type. Instances are built
 * while a model is walked and are read later, when edges are created.
 */
package org.obvelin.uml.diagram.usecase.part;

import com.obvelin.uml.editor.ElementAdaptable;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * Helper class to store connection creation data
 */
public class EdgeRequest {

	private EObject source;

	private EObject target;

	private EObject element;

	private int visualId;

	private IAdaptable adapter;

	/**
	 * For a link backed by a model element. The element and edge type go to ElementAdaptable.
	 */
	public EdgeRequest(EObject s, EObject t,EObject element, IElementType edgeType, int visualId) {
		this(s, t, visualId);
		this.element=element;
		this.adapter = new ElementAdaptable(edgeType, element);
	}

	/**
	 * For a link with no backing element, element stays null. The adapter returns edgeType only
	 * when asked for IElementType, and null for any other class.
	 */
	public EdgeRequest(EObject s, EObject t,IElementType edgeType, int visualId) {
		this(s, t, visualId);
		this.element = null;
		this.adapter = new IAdaptable() {

			public Object getAdapter(Class adapter) {
				if (IElementType.class.equals(adapter)) {
					return edgeType;
				}
				return null;
			}
		};
	}

	private EdgeRequest(EObject s, EObject t, int visualId) {
		this.source = s;
		this.target = t;
		this.visualId = visualId;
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
	
	public int getVisualId() {
		return visualId;
	}

	public IAdaptable getAdapter() {
		return adapter;
	}


}
