/*
 * Carries one connection that the use case connection policy wants on the diagram: the source and
 * target model elements, the link's visual id, and an IAdaptable that the view creation request
 * uses as its semantic adapter. One public constructor wraps an existing relationship element, and
 * the other carries only an element type and leaves the element null.
 */
package com.obvelin.uml.usecase;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class ConnectionDescriptor {
	private EObject source;
	private EObject target;
	private EObject element;
	private int typeId;
	private IAdaptable adaptable;
	public final UseCaseConnectionPolicy owner;

	/**
	 * Used for links that already exist in the model; view creation adapts to the relationship
	 * object itself.
	 */
	public ConnectionDescriptor(UseCaseConnectionPolicy owner,EObject source, EObject target, EObject element,
			int typeId) {
		this(owner,source, target, typeId);
		this.element = element;
		adaptable = new EObjectAdapter(element);
	}

	public ConnectionDescriptor(UseCaseConnectionPolicy owner,EObject source, EObject target,
            final IElementType type, int typeId) {
		this(owner,source, target, typeId);
		element = null;
		// Answers only IElementType queries; any other adapter class gets null.
		adaptable = new IAdaptable() {

			private final IElementType elementType = type;

			public Object getAdapter(Class adapter) {
				if (IElementType.class.equals(adapter)) {
					return elementType;
				}
				return null;
			}
		};
	}

	/**
	 * Shared by both public constructors, which then set element and adaptable themselves.
	 */
	private ConnectionDescriptor(UseCaseConnectionPolicy owner,EObject source, EObject target, int typeId) {
		this.owner=owner;
		this.source = source;
		this.target = target;
		this.typeId = typeId;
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

	public int getTypeId() {
		return typeId;
	}

	public IAdaptable getAdaptable() {
		return adaptable;
	}
}
